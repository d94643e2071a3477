/*
 * Checks the stored users. The login window adds, re-adds, edits, logs in with and deletes a user.
 * The name list is sorted, and the login address is percent-encoded. Passwords survive the
 * ciphered users file. Each test starts from an empty users element, and storedUsers reloads the
 * file so checks see what was written rather than what the window holds.
 */
package velbeRia;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import userSystem.User;
import userSystem.UserSystem;

/** Stored users, their ciphered file and the login address */
class LoginTest extends Gui {

	File usersFile = new File("userData/userData.xml");

	@BeforeEach
	void noUsers() throws Exception {
		Files.writeString(usersFile.toPath(), "<users>\n</users>\n");
	}

	UserSystem storedUsers() {
		UserSystem theUsers = new UserSystem();
		theUsers.loadUsers(usersFile);
		return theUsers;
	}

	@Test
	void usersAreAddedEditedLoggedInAndDeleted() throws Exception {
		WindowMain theMain = startMain();
		press(label(theMain.frame, 80, 8));
		JFrame login = window("Login Window");

		press(label(login, 8, 225)); // add
		// Adding asks for the name, then the password, then shows a confirmation that names the
		// user.
		answer("Ann Lee", JOptionPane.OK_OPTION);
		answer("p&<> 1", JOptionPane.OK_OPTION);
		assertTrue(answer(null, JOptionPane.OK_OPTION).contains("Username: Ann Lee"));
		idle();
		// The password, which holds XML-special characters, must not appear as is in the file, yet
		// reloading must give it back exactly.
		assertFalse(Files.readString(usersFile.toPath()).contains("p&"));
		assertEquals("p&<> 1", storedUsers().getUser("Ann Lee").getPassword());
		addAgainKeepsOneEntry(login, "Ann Lee", "p2");

		press(label(login, 8, 260)); // edit
		answer("new pass", JOptionPane.OK_OPTION);
		idle();
		assertEquals("new pass", storedUsers().getUser("Ann Lee").getPassword());
		press(label(login, 8, 260)); // edit, cancelled
		// Cancelling the edit leaves the stored password unchanged.
		answer(null, JOptionPane.CANCEL_OPTION);
		idle();
		assertEquals("new pass", storedUsers().getUser("Ann Lee").getPassword());

		press(label(login, 8, 175)); // login
		idle();
		// Spaces are encoded as %20, not as "+".
		assertTrue(theMain.moz.getUrl().endsWith(
				"/autoLogin/autoLogin.html?username=Ann%20Lee&password=new%20pass&server=www6"));
		assertEquals("Ann Lee - " + theMain.programTitle, theMain.frame.getTitle());
		assertFalse(login.isShowing());

		press(label(theMain.frame, 80, 8));
		login = window("Login Window");
		press(label(login, 8, 295)); // delete
		// Deleting asks for confirmation with the name in quotes, and Yes removes the user from
		// the file.
		assertTrue(answer(null, JOptionPane.YES_OPTION).contains("\"Ann Lee\""));
		idle();
		assertTrue(storedUsers().getUsers().isEmpty());
	}

	@Test
	void emptyNameAddsNobody() throws Exception {
		// Adding needs neither a parent frame nor a main window.
		WindowLogin theLogin = new WindowLogin(null, null);
		theLogin.loadLoginWindow();
		press(label(theLogin.myFrame, 8, 225));
		answer("", JOptionPane.OK_OPTION);
		idle();
		// An empty name stops after the first dialog and leaves the file byte for byte as it was.
		assertEquals("<users>\n</users>\n", Files.readString(usersFile.toPath()));
	}

	@Test
	void namesAreListedCaseInsensitivelySorted() {
		WindowLogin theLogin = new WindowLogin(null, null);
		for (String name : new String[] { "bob", "Dave", "alice", "Carl" }) {
			theLogin.users.put(name, new User(name, ""));
		}
		// Ordinary String order would put capitals first (Carl, Dave, alice, bob). Ignoring case
		// interleaves them.
		assertArrayEquals(new String[] { "alice", "bob", "Carl", "Dave" }, theLogin.getUsernameList());
	}

	@Test
	void loginAddressEncodesEachValue() {
		WindowMain theMain = new WindowMain();
		theMain.moz = new MozillaPanelCustom();
		new WindowLogin(theMain.frame, theMain).login("a+b c&d", "é=1");
		// Each value is encoded on its own: "+" becomes %2B, a space %20, "&" %26, "=" %3D, and é
		// its two UTF-8 bytes %C3%A9.
		assertTrue(theMain.moz.getUrl().endsWith("?username=a%2Bb%20c%26d&password=%C3%A9%3D1&server=www6"));
	}

	@Test
	void passwordsSurviveTheCipheredFile() throws Exception {
		UserSystem theUsers = new UserSystem();
		// These names and passwords hold &, <, >, quotes and non-ASCII letters, and one password
		// is empty.
		String[][] users = { { "Tom & <Jerry>", "s3cr&t <pass> word" }, { "Zoë", "ünï cødé \"'" }, { "empty", "" } };
		for (String[] u : users) {
			theUsers.setUser(u[0], u[1]);
		}
		theUsers.saveUsers(usersFile);
		String file = Files.readString(usersFile.toPath());
		assertFalse(file.contains("s3cr") || file.contains("cødé"));
		UserSystem loaded = storedUsers();
		assertEquals(3, loaded.getUsers().size());
		for (String[] u : users) {
			assertEquals(u[1], loaded.getUser(u[0]).getPassword());
		}
	}
}
