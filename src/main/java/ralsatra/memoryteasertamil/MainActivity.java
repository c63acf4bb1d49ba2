/*
 * Runs a Tamil memory (concentration) game: the start screen reads three spinners for difficulty
 * level, card count and picture set, and hands the count and level to SupportActivity.
 * SupportActivity's static fields then say how many copies of each picture go on the board, and
 * createBoard builds the array of drawable names, which is shuffled. The activity then swaps to
 * the game-board layout and fills it with face-down ImageViews in rows. Each card's click listener
 * flips cards, compares pairs and updates counters held in one-element arrays that every listener
 * shares. The options menu, the bottom navigation, the banner ads and an interstitial ad on
 * restart sit around this flow.
 */
package ralsatra.memoryteasertamil;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Arrays;
import java.util.Collections;

public class MainActivity extends AppCompatActivity {

    /**
     * Only the navigation listener writes to this view; it must be set in onCreate before any
     * navigation item is chosen.
     */
    private TextView mTextMessage;
    /**
     * Holds the start screen's banner first, then is reassigned to the game board's banner once
     * submitSelection swaps the layout.
     */
    private AdView mAdView;
    /**
     * Stays null until the new-game click creates it, so requestNewInterstitial and
     * showInterstitialAd may only run after that point.
     */
    InterstitialAd mInterstitialAd;


    /**
     * Handles only the home item; any other id returns false, which leaves that item unselected in
     * the bottom bar.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    mTextMessage.setText(R.string.title_home);
                    return true;
            }
            return false;
        }
    };





    /**
     * Sets up the start screen: the layout, the navigation listener, the Mobile Ads SDK and a
     * banner request. The game board is not built here but later, in submitSelection.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mTextMessage = findViewById(R.id.message);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        mAdView = findViewById(R.id.adView1);
        AdRequest adRequest1 = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest1);
    }

    /**
     * Loads a fresh interstitial into mInterstitialAd, with the emulator registered as a test
     * device in the request.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("emulator-5554")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Sets a listener that loads the next ad once this one closes, then shows the current ad. A
     * caller that sets its own listener afterwards replaces this one.
     */
    public void showInterstitialAd() {

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                requestNewInterstitial();}
        });
        mInterstitialAd.show();

    }

    /**
     * Returning true makes the inflated menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Each handled item returns true to consume the event; ids not listed go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()) {
            case R.id.help:
                helpDisplay();
                return true;

            case R.id.other:
                showOtherApps();
                return true;

            case R.id.review:
                rateTheApp();
                return true;

            case R.id.share:
                // A bare ACTION_SEND intent; setShareIntent fills in the type and text and starts
                // it.
                Intent intent = new Intent(Intent.ACTION_SEND);
                setShareIntent(intent);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shares plain text naming the store page for this app's package and wraps the intent in a
     * chooser, so the user picks the target app each time.
     */
    private void setShareIntent(Intent shareIntent){
        String share = "Try this concentration game to exercise your memory.\nhttp://play.google.com/store/apps/details?id=" + this.getPackageName();
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, share);
        startActivity(Intent.createChooser(shareIntent, "Share using"));
    }

    /**
     * Opens the developer's store page with ACTION_VIEW; whatever app handles web URLs shows it.
     */
    private void showOtherApps() {
        String other = "https://play.google.com/store/apps/developer?id=Sample+Apps";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(other));
        startActivity(intent);
    }

    /**
     * Tries the market: scheme first, which only an installed store app can handle. If no activity
     * takes it, startActivity throws ActivityNotFoundException and the same page opens over HTTP,
     * anchored at the reviews section.
     */
    private void rateTheApp() {
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse
                    ("http://play.google.com/store/apps/details?id=" + this.getPackageName() + "#details-reviews"));
            startActivity(browserIntent);
        }
    }

    /**
     * Shows a modal dialog with the app title and a credits message; OK only dismisses it.
     */
    public void helpDisplay() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Memory Teaser \u0BAE\u0BC2\u0BB3\u0BC8\u0BAA\u0BCD \u0BAA\u0BAF\u0BBF\u0BB1\u0BCD\u0B9A\u0BBF");
        builder.setMessage("Another app by \nAlex Sample at Sample Apps\nVesion 1");

        builder
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });

        builder.create().show();

    }


    /**
     * Builds and starts a game from the three spinner choices. The counters are one-element arrays
     * because the anonymous click listeners below can only capture effectively final locals, yet
     * must change these values across clicks. buffer[0] holds the board index of the first card
     * turned this turn, or -1 when no card is waiting.
     */
    public void submitSelection(View v) {
        // declaring variables
        int[] buffer = {-1};
        // correct counts matched pairs and tries counts completed turns of two cards.
        int[] correct = {0};
        int[] tries = {0};

        // Each entry is the name of a drawable resource. The names are turned into resource ids
        // only when a card is clicked, through getIdentifier.
        String[] numberImages = {"image1", "image2", "image3", "image4", "image5", "image6", "image7", "image8", "image9"
                , "image10", "image11", "image12", "image13", "image14",
                "image15", "image16", "image17", "image18", "image19", "image20", "image21",
                "image22", "image23", "image24", "image25", "image26", "image27",
                "image28", "image29", "image30", "image31", "image32", "image33", "image34",
                "image35", "image36", "image37", "image38", "image39", "image40",
                "image41", "image42", "image43", "image44", "image45"};


        String[] robotImages = {"robot1", "robot2", "robot3", "robot4", "robot5", "robot6", "robot7", "robot8",
                "robot9", "robot10", "robot11", "robot12", "robot13", "robot14",
                "robot15", "robot16", "robot17", "robot18", "robot19", "robot20", "robot21",
                "robot22", "robot23", "robot24", "robot25", "robot26", "robot27",
                "robot28", "robot29", "robot30", "robot31", "robot32", "robot33", "robot34",
                "robot35", "robot36", "robot37", "robot38", "robot39", "robot40",};

        String[] carImages = {"car1", "car2", "car3", "car4", "car5", "car6", "car7",
                "car8", "car9", "car10", "car11", "car12", "car13", "car14",
                "car15", "car16", "car17", "car18", "car19", "car20", "car21",
                "car22", "car23", "car24", "car25", "car26", "car27",
                "car28", "car29", "car30",};

        String[] fruitImages = {"fr1", "fr2", "fr3", "fr4", "fr5", "fr6", "fr7",
                "fr8", "fr9", "fr10", "fr11", "fr12", "fr13", "fr14",
                "fr15", "fr16", "fr17", "fr18", "fr19", "fr20", "fr21",
                "fr22", "fr23", "fr24", "fr25", "fr26", "fr27",
                "fr28", "fr29", "fr30",};
        String[] airplaneImages = {"ss1", "ss2", "ss3", "ss4", "ss5", "ss6", "ss7",
                "ss8", "ss9", "ss10", "ss11", "ss12", "ss13", "ss14",
                "ss15", "ss16", "ss17", "ss18", "ss19", "ss20", "ss21",
                "ss22", "ss23", "ss24", "ss25", "ss26", "ss27",
                "ss28", "ss29", "ss30", };
        // Stays empty when the picture-set label matches none of the five choices below.
        String[] pictureBoard = {};
        int level;
        int nrofCards;
        // The two cards shown in the current turn. After a mismatch both stay set, so the next
        // click can turn them face down again.
        ImageView[] selected = {null, null};

        Spinner levelSpinner = findViewById(R.id.levels);
        String level_selected = levelSpinner.getSelectedItem().toString();

        // Maps the level label to 1–5; any other label falls back to level 1.
        if (level_selected.equals("கடுமை 1")) {
            level = 1;
        } else {
            if (level_selected.equals("கடுமை 2")) {
                level = 2;
            } else {
                if (level_selected.equals("கடுமை 3")) {
                    level = 3;
                } else {
                    if (level_selected.equals("கடுமை 4")) {
                        level = 4;
                    } else {
                        if (level_selected.equals("கடுமை 5")) {
                            level = 5;
                        } else {
                            level = 1;
                        }
                    }
                }
            }
        }

        Spinner nrCardsSpinner = findViewById(R.id.nrcards);
        // The spinner's entries must be plain integers or parseInt throws NumberFormatException.
        nrofCards = Integer.parseInt(nrCardsSpinner.getSelectedItem().toString());

        Spinner imageKindSpinner = findViewById(R.id.image_kinds);
        String image_kind = imageKindSpinner.getSelectedItem().toString();
        // Chooses the picture set by comparing the spinner text with fixed Tamil labels, so the
        // spinner entries must match these strings exactly.
        if (image_kind.equals("சாலை விதிகள்")) {
            pictureBoard = numberImages;
        } else {
            if (image_kind.equals("உருவங்கள்")) {
                pictureBoard = robotImages;
            } else {
                if (image_kind.equals("பழங்கள்")) {
                    pictureBoard = fruitImages;
                } else {
                    if (image_kind.equals("வான ஊர்திகள்")) {
                        pictureBoard = airplaneImages;
                    } else {
                        if (image_kind.equals("வண்டிகள்")) {
                            pictureBoard = carImages;
                        }
                    }
                }
            }
        }


        // Determine board size and make a list of cards

        SupportActivity levelDescription = new SupportActivity(0, 0, 0);
        // determineBoard is static and writes SupportActivity's static fields. The constructor
        // call above only zeroes those fields first.
        levelDescription.determineBoard(nrofCards, level);

        // Must follow determineBoard, because createBoard sizes the array from the fields it has
        // just set.
        final String[] playableBoard = SupportActivity.createBoard(pictureBoard);

        // Arrays.asList wraps the array itself, so this shuffles playableBoard in place. A card's
        // index is then its position in the row-major grid below.
        Collections.shuffle(Arrays.asList(playableBoard));

        // Load the game board


        setContentView(R.layout.gameboard);

        // After setContentView the earlier banner is gone, so the field now points to the game
        // board's banner and loads a new request.
        mAdView = findViewById(R.id.adView2);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest2);

        final View cardArea = findViewById(R.id.cards);
        cardArea.setVisibility(View.VISIBLE);


//      layout parameters for card placement

        int dp = 50;
        // 50 dp becomes pixels, rounded to nearest by the +0.5f. At density 2.0 that gives 100 px.
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        // convert the dp to pixel
        int pixel = (int) (dp * displayMetrics.density + 0.5f);
        int nrofRows = 0;
        int nrofColumns = 0;

        // Picks the grid shape and card size from the count. For 4 cards the grid is 2×2 at 150
        // dp. Below 14 it is 4×3 at 100 dp, below 22 it is 6×4 at 75 dp, and below 36 it is 7×5 at
        // about 62 dp, since the integer division truncates. Larger counts keep 50 dp in 6
        // columns.
        if (nrofCards == 4) {
            nrofRows = 2;
            nrofColumns = 2;
            pixel *= 3;
        } else {
            if (nrofCards < 14) {
                nrofRows = 4;
                nrofColumns = 3;
                pixel *= 2;
            } else {
                if (nrofCards < 22) {
                    nrofRows = 6;
                    nrofColumns = 4;
                    pixel = pixel * 3 / 2;
                } else {
                    if (nrofCards < 36) {
                        nrofRows = 7;
                        nrofColumns = 5;
                        pixel = pixel * 5 / 4;
                    } else {
                        // Rounds the row count up, e.g. 44 cards give 44/6 = 7 with remainder 2,
                        // so 8 rows with the last holding 2 cards.
                        if (nrofCards % 6 > 0) {
                            nrofRows = nrofCards / 6 + 1;
                        } else {
                            nrofRows = nrofCards / 6;
                        }
                        nrofColumns = 6;
                    }
                }
            }
        }

        LinearLayout cards = findViewById(R.id.cards);
        cards.setOrientation(LinearLayout.VERTICAL);
        cards.setGravity(Gravity.CENTER_HORIZONTAL);

//      Place the cards
        Integer countCards = 0;

        // Places cards row by row and stops once nrofCards are placed, so the last row can be
        // short. For example, 10 cards in the 4×3 grid give rows of 3, 3, 3 and 1.
        for (int rowIndex = 0; rowIndex < nrofRows; rowIndex++) {
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);

            for (int columnIndex = 0; columnIndex < nrofColumns; columnIndex++) {

                // Each card gets its own endless blink (alpha 1 to 0 and back every 100 ms). It
                // plays only while that card is the first one turned in a turn.
                Animation fadeOut = new AlphaAnimation(1, 0);  // Change alpha from fully visible to invisible
                fadeOut.setInterpolator(new LinearInterpolator()); // Keep it linear
                fadeOut.setDuration(100); // Short duration
                fadeOut.setRepeatCount(Animation.INFINITE); // Repeat infinitely
                fadeOut.setRepeatMode(Animation.REVERSE); // Go back and forth

                ImageView card = new ImageView(this);
                card.setImageResource(R.drawable.closed_card);
                // the id encodes the card's position on the board
                card.setId(1000 + countCards);


                // Clicking a card runs the listener below, which calls setClickable(false) on a
                // turned card so it cannot be picked twice.
                card.setClickable(true);
                // Handles one card turn. It first closes any mismatched pair left from the
                // previous turn, then reveals this card, then either waits for a second card or
                // compares the two.
                card.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        ImageView view = (ImageView) v;
                        // Both slots are still set only after a mismatch, because a match clears
                        // them. A match therefore stays face up and unclickable, while a mismatch
                        // turns face down and becomes clickable again.
                        if (selected[0] != null && selected[1] != null) {
                            selected[1].setImageResource(R.drawable.closed_card);
                            selected[1].setClickable(true);
                            selected[0].setImageResource(R.drawable.closed_card);
                            selected[0].setClickable(true);
                            selected[0] = null;
                            selected[1] = null;
                        }

                        // Reverses the id scheme (1000 + position) to recover this card's index in
                        // playableBoard.
                        int viewId = view.getId() - 1000;
                        final String imageName = playableBoard[viewId];

                        // set the image of the ImageView
                        int id = getResources().getIdentifier(imageName, "drawable", getPackageName());
                        view.setImageResource(id);
                        // Disabling the click stops the same card from being turned as its own
                        // partner.
                        view.setClickable(false);


                        // When no card is waiting, this card becomes the first of the turn and
                        // starts blinking; otherwise it is the second and the pair is judged.
                        if (buffer[0] == -1) {
                            buffer[0] = viewId;
                            selected[0] = view;
                            view.startAnimation(fadeOut);

                        } else {
                            // Stops the first card's blink and resets buffer, so the next click
                            // starts a new turn whatever the result.
                            selected[0].clearAnimation();
                            selected[1] = view;
                            final int firstCardIndex = buffer[0];
                            buffer[0] = -1;

                            // Cards match when their drawable names are equal. With more than two
                            // copies of a picture, any two of those copies form a match.
                            if (playableBoard[firstCardIndex].equals(imageName)) {
                                correct[0] += 1;

                                // Wins after nrofCards/2 matches. For example, 8 cards at level 3
                                // hold 6 of one picture and 2 of another, and 4 matches clear them
                                // all.
                                if (correct[0] == nrofCards / 2) { // in the end, this is the winner

                                    TextView tv = findViewById(R.id.winner);
                                    tv.setVisibility(View.VISIBLE);
                                    tv.setTextSize(20);
                                    tv.setGravity(Gravity.CENTER_HORIZONTAL);
                                    // tries is only increased after this block, so one is added to
                                    // count the winning turn.
                                    String winnernumber = String.valueOf(tries[0] + 1);
                                    tv.setText("வாழ்த்துகள்!! " + winnernumber + " முறை முயன்று வென்றீர்கள்.");
                                    TextView tv2 = findViewById(R.id.new_game);
                                    tv2.setVisibility(View.VISIBLE);
                                    tv2.setText("விளையாடுங்கள்");
                                    tv2.setTextSize(26);
                                    tv2.setClickable(true);

                                    // The new-game text creates the interstitial, requests an ad
                                    // and shows it, then finishes this activity and starts a fresh
                                    // MainActivity on the start screen.
                                    tv2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mInterstitialAd = new InterstitialAd(getApplicationContext());
                                            mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

                                            requestNewInterstitial();
                                            showInterstitialAd();
                                            // Replaces the listener that showInterstitialAd just
                                            // set: a closed ad loads another one, and a newly
                                            // loaded ad is shown.
                                            mInterstitialAd.setAdListener(new AdListener() {
                                                @Override
                                                public void onAdClosed() {
                                                    // Load the next interstitial.
                                                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                                }

                                                @Override
                                                public void onAdLoaded() {

                                                    showInterstitialAd();
                                                }
                                            });
                                            finish();
                                            Intent intent1 = new Intent(MainActivity.this, MainActivity.class);
                                            startActivity(intent1);

                                        }
                                    });

                                }

                                // Clearing the slots keeps the matched pair open when the next
                                // card is clicked.
                                selected[0] = null;
                                selected[1] = null;

                                Button correctbutton = findViewById(R.id.correct);
                                correctbutton.setText(String.valueOf(correct[0]));


                            } else {
                                // Vibrate for 300 milliseconds
                                Vibrator vibrator= (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                                // A mismatch only vibrates; the two cards stay open until the next
                                // click closes them.
                                vibrator.vibrate(300);

                            }
                            // Counts every completed turn, matched or not, and shows the total on
                            // the tries button.
                            tries[0] += 1;
                            Button tr = findViewById(R.id.tries);

                            tr.setText(String.valueOf(tries[0]));
                        }
                    }
                });

                card.setScaleType(ImageView.ScaleType.FIT_XY);
                // Cards are square, pixel by pixel, and FIT_XY stretches each image to fill that
                // square.
                row.addView(card, pixel, pixel);
                countCards += 1;
                // Stops filling this row once every card is placed.
                if (countCards > nrofCards - 1) {
                    break;
                }

            }
            row.setGravity(Gravity.CENTER_HORIZONTAL);
            cards.addView(row);
            // Ends the outer loop too, so no empty rows are added after the last card.
            if (countCards > (nrofCards - 1)) {
                break;
            }

        }

    }


}
