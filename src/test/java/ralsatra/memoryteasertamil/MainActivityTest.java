/*
 * Robolectric tests that drive MainActivity through its screen: the setup spinners, the action bar
 * options and whole games on the card board. Each test reads and clicks views of one activity,
 * then checks view text, started intents, dialogs or vibration through Robolectric shadows. The
 * private helpers read a spinner's entries, pick one by label, dispatch a menu option, find a card
 * by its board position and read a card's picture as a resource id, so cards compare as plain
 * ints.
 */
package ralsatra.memoryteasertamil;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit builds a new test instance for each test method, so every test starts from a freshly
     * created, started and resumed activity on the setup screen.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void startsWithTheSetupScreen() {
        assertNotNull(activity.getSupportActionBar());
        assertEquals(Arrays.asList("கடுமை 1", "கடுமை 2", "கடுமை 3", "கடுமை 4", "கடுமை 5"), items(R.id.levels));
        assertEquals(Arrays.asList("4", "6", "8", "10", "12", "14", "16", "18", "20", "22", "24", "26",
                "28", "30", "32", "34", "36", "38", "40", "42", "44"), items(R.id.nrcards));
        assertEquals(Arrays.asList("சாலை விதிகள்", "உருவங்கள்", "பழங்கள்", "வான ஊர்திகள்", "வண்டிகள்"),
                items(R.id.image_kinds));
        assertTrue(activity.findViewById(R.id.start).isShown());
    }

    @Test
    public void homeShowsItsTitle() {
        activity.findViewById(R.id.navigation_home).performClick();
        TextView message = activity.findViewById(R.id.message);
        assertEquals(activity.getString(R.string.title_home), message.getText().toString());
    }

    @Test
    public void helpShowsTheAboutDialogUntilOk() {
        chooseOption(R.id.help);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getTitle().toString().startsWith("Memory Teaser"));
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Another app by"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work queued on the main looper, such as the dialog's dismissal, before
        // isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void otherAppsOpensTheDeveloperPage() {
        chooseOption(R.id.other);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Apps", intent.getDataString());
    }

    @Test
    public void reviewOpensTheMarketElseTheWebReviews() {
        chooseOption(R.id.review);
        // With nothing registered for any intent, the shadow still records the market: intent as
        // started.
        assertEquals("market://details?id=ralsatra.memoryteasertamil",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Only a browser is installed: market: finds no app.
        Intent webReviews = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "http://play.google.com/store/apps/details?id=ralsatra.memoryteasertamil#details-reviews"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web review address gets a resolving app; the market: address still resolves to
        // none.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(webReviews, browser);
        // From here startActivity fails for an intent no app resolves, so the market: attempt
        // fails and the web review intent must be the one recorded.
        shadowOf(activity.getApplication()).checkActivities(true);
        chooseOption(R.id.review);
        assertEquals(webReviews.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareOffersTheStoreLink() {
        chooseOption(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=ralsatra.memoryteasertamil"));
    }

    @Test
    public void aWholeGameIsWonAndANewGameStarts() {
        select(R.id.nrcards, "10"); // level 1 plays as 2 here: one picture 8 times and 2 single cards
        select(R.id.image_kinds, "பழங்கள்");
        activity.findViewById(R.id.start).performClick();

        // Ten cards in rows of three make 3 + 3 + 3 + 1, so four rows.
        assertEquals(4, ((LinearLayout) activity.findViewById(R.id.cards)).getChildCount()); // rows of 3
        List<ImageView> cards = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            cards.add(card(i));
            assertEquals(R.drawable.closed_card, picture(cards.get(i)));
        }
        // Open every card once, remembering its picture, then open the pairs that are left.
        Map<ImageView, Integer> seen = new HashMap<>();
        // A card's picture can only be read once it is open, so each card is clicked once and its
        // picture kept in seen.
        for (ImageView card : cards) {
            card.performClick();
            seen.put(card, picture(card));
        }
        View winner = activity.findViewById(R.id.winner);
        // The loop relies on matched cards no longer being clickable: each round opens the first
        // clickable card and then a different clickable card whose recorded picture is the same.
        while (winner.getVisibility() != View.VISIBLE) {
            ImageView first = cards.stream().filter(View::isClickable).findFirst().get();
            first.performClick();
            cards.stream().filter(card -> card != first && card.isClickable()
                    && seen.get(card).equals(seen.get(first))).findFirst().get().performClick();
        }

        // Ten cards make five matched pairs once the board is won.
        assertEquals("5", text(R.id.correct));
        // The number of tries must appear as a separate word in the winner text.
        assertTrue(text(R.id.winner).contains(" " + text(R.id.tries) + " "));
        activity.findViewById(R.id.new_game).performClick();
        // New game finishes this activity and starts MainActivity again.
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMismatchCountsATryVibratesAndTurnsDownOnTheNextClick() {
        // The largest board, so several opening pairs may match before one differs.
        select(R.id.nrcards, "44");
        activity.findViewById(R.id.start).performClick();

        int pairs = 0;
        ImageView first;
        ImageView second;
        // Opens cards 0 and 1, then 2 and 3, and so on until a pair differs; if 0/1 match and 2/3
        // differ, pairs ends at 2, so tries reads 2 and correct reads 1.
        do {
            first = card(2 * pairs);
            second = card(2 * pairs + 1);
            first.performClick();
            second.performClick();
            pairs++;
        } while (picture(first) == picture(second));

        assertEquals(String.valueOf(pairs), text(R.id.tries));
        assertEquals(String.valueOf(pairs - 1), text(R.id.correct));
        assertEquals(300, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // Opening the next card turns the mismatched pair face down and makes both cards clickable
        // again.
        card(2 * pairs).performClick();
        assertEquals(R.drawable.closed_card, picture(first));
        assertEquals(R.drawable.closed_card, picture(second));
        assertTrue(first.isClickable() && second.isClickable());
    }

    private List<String> items(int spinnerId) {
        Spinner spinner = activity.findViewById(spinnerId);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            items.add(spinner.getItemAtPosition(i).toString());
        }
        return items;
    }

    private void select(int spinnerId, String item) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(items(spinnerId).indexOf(item));
    }

    /** The action bar's menu is inflated by onCreateOptionsMenu, as the app does. */
    private void chooseOption(int itemId) {
        // The PopupMenu only supplies an empty Menu for onCreateOptionsMenu to fill, so the real
        // items and ids exist for the lookup below.
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.message)).getMenu();
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(itemId));
    }

    private ImageView card(int position) {
        // Card views are found by id 1000 plus their position on the board.
        return activity.findViewById(1000 + position);
    }

    private static int picture(ImageView card) {
        // The shadow keeps the resource id the drawable was made from, which identifies closed and
        // open pictures.
        return shadowOf(card.getDrawable()).getCreatedFromResId();
    }

    private String text(int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }
}
