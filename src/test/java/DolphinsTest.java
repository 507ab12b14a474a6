/*
 * Starts the Dolphins MIDlet in MicroEmulator's headless host before each test, waits for its
 * first Form, then drives it by sending soft-key commands through the display as a key press
 * would. A static listener collects emulator message texts so a test can check what the emulator
 * reported. Because the MIDlet reacts on other threads, each step polls with await instead of
 * checking at once.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;
import org.microemu.app.ui.Message;
import org.microemu.device.ui.CommandUI;

/** Runs Dolphins in MicroEmulator's headless host and drives it as the phone's keys do. */
public class DolphinsTest {
    /**
     * May be filled from emulator threads while the test thread reads it, hence a copy-on-write
     * list.
     */
    private static final List<String> messages = new CopyOnWriteArrayList<>();

    static {
        // Registered once when the class loads, not per test, so tests clear the list before
        // relying on it.
        Message.addListener((level, title, text, throwable) -> messages.add(text));
    }

    /**
     * Later tests compare the current displayable with this to prove the MIDlet came back to its
     * main screen.
     */
    private Form form;

    @Before
    public void start() throws Exception {
        // Switching to the first Form happens asynchronously, so start waits for it.
        Headless.main(new String[] {"Dolphins"});
        await(() -> display().getCurrent() instanceof Form);
        form = (Form) display().getCurrent();
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /**
     * Polls at most 100 times at 50 ms, about five seconds, and returns quietly on timeout, so
     * callers follow with an assertion.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }

    /**
     * The first command whose label matches is delivered with the current displayable, as the
     * emulator does for a key press.
     */
    private static void press(String label) {
        for (Object ui : display().getCurrentUI().getCommandsUI()) {
            Command command = ((CommandUI) ui).getCommand();
            if (command.getLabel().equals(label)) {
                display().commandAction(command, display().getCurrent());
                return;
            }
        }
        throw new AssertionError("no command " + label);
    }

    @Test
    public void startShowsListPictureTickerAndCommands() {
        assertEquals("ExampleSW.Apps", form.getTitle());
        ChoiceGroup list = (ChoiceGroup) form.get(0);
        assertEquals("News Applications", list.getLabel());
        assertEquals(17, list.size());
        assertEquals(0, list.getSelectedIndex());
        assertNotNull(((ImageItem) form.get(1)).getImage());
        assertEquals("Example Software Works : examplesoft.example", form.getTicker().getString());
        assertEquals(4, display().getCurrentUI().getCommandsUI().size());
    }

    @Test
    public void goToRequestsTheSelectedEntrysOwnLink() throws Exception {
        ((ChoiceGroup) form.get(0)).setSelectedIndex(4, true);
        // Clearing first keeps earlier messages from satisfying the wait below.
        messages.clear();
        press("Go To");
        await(() -> !messages.isEmpty());
        assertEquals("[MIDlet requests that the device handle the following URL: http://store.ovi.mobi/content/219754]",
                messages.toString());
        assertEquals(form, display().getCurrent());
    }

    private void assertAlertUntilDismissed(String command, String text) throws Exception {
        press(command);
        await(() -> display().getCurrent() instanceof Alert);
        Alert alert = (Alert) display().getCurrent();
        assertTrue(alert.getString(), alert.getString().startsWith(text));
        // A FOREVER timeout keeps the alert up until it is dismissed.
        assertEquals(Alert.FOREVER, alert.getTimeout());
        display().commandAction(Alert.DISMISS_COMMAND, alert);
        await(() -> display().getCurrent() == form);
        assertEquals(form, display().getCurrent());
    }

    @Test
    public void helpShowsItsTextUntilDismissed() throws Exception {
        assertAlertUntilDismissed("Help", "Help\n\nSelect preferred application and press Go To.");
    }

    @Test
    public void aboutShowsItsTextUntilDismissed() throws Exception {
        assertAlertUntilDismissed("About", "About ESW.News.Apps\n");
    }

    @Test
    public void exitReturnsToTheLauncher() throws Exception {
        press("Exit");
        // Exit hands control back to the launcher MIDlet.
        await(() -> MIDletBridge.getCurrentMIDlet() instanceof Launcher);
        assertTrue(String.valueOf(MIDletBridge.getCurrentMIDlet()), MIDletBridge.getCurrentMIDlet() instanceof Launcher);
    }
}
