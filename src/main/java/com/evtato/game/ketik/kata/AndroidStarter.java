/*
 * Starts the libGDX game inside an Android activity and answers the screens' calls to the
 * platform. onCreate puts the activity in a static field, builds the game's view and lays a banner
 * over it. Each Play Games method passes straight to one PlayGamesClient. Ad, share, rate and
 * store calls go through Android views and intents. Calls that change views are posted to the UI
 * thread, because libGDX screens run on the render thread and Android views may only change on the
 * UI thread.
 */
package com.evtato.game.ketik.kata;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.evtato.interfaces.AdmobInterface;
import com.evtato.interfaces.GPGSInterface;
import com.evtato.screen.SplashScreen;

import admob.AdView;
import admob.InterstitialAd;
import playgames.PlayGamesClient;

/**
 * The launcher activity. It starts the game and serves the screens' platform calls: Play Games,
 * ads, share, rate and more games.
 */
public class AndroidStarter extends AndroidApplication implements GPGSInterface, AdmobInterface {

    /** The running activity, which the screens hand on as their GPGSInterface and AdmobInterface. */
    public static AndroidStarter as;

    /** The application's label, shown as the main menu's title. */
    public String title;

    /**
     * Made in onCreate; every Play Games method below forwards to it, so none of them may be
     * called before onCreate has run.
     */
    PlayGamesClient playGames;
    /**
     * The bottom banner that showAds hides or shows; it exists only once onCreate has run.
     */
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        as = this;
        // Read from the installed application's label; shareScore puts it in its message.
        title = getApplicationInfo().loadLabel(getPackageManager()).toString();
        playGames = new PlayGamesClient(this);

        // initializeForView returns the game's view instead of setting it as content, so the view
        // can be placed in a layout beside the banner.
        View gameView = initializeForView(new Game() {
            @Override
            public void create() {
                // Every screen polls Keys.BACK itself; uncaught, Android would close the app.
                Gdx.input.setCatchBackKey(true);
                // Here this is the anonymous Game, not the activity, so the splash screen gets the
                // Game it will switch screens with.
                setScreen(new SplashScreen(this));
            }

            @Override
            public void setScreen(Screen screen) {
                // A screen is built anew each time it is shown, so the one left is done with. Its
                // GL objects go at the start of the next frame, once the frame that left it has
                // drawn.
                final Screen left = getScreen();
                // getScreen is read before super.setScreen replaces it; read after, it would
                // return the new screen, and the screen just shown would be disposed.
                super.setScreen(screen);
                if (left != null) {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            left.dispose();
                        }
                    });
                }
            }
        }, new AndroidApplicationConfiguration());

        adView = new AdView(this);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        RelativeLayout layout = new RelativeLayout(this);
        // A RelativeLayout draws its children in the order they are added, so the banner, added
        // second, draws over the bottom of the game view.
        layout.addView(gameView);
        layout.addView(adView, adParams);
        setContentView(layout);
    }

    // Play Games

    @Override
    public void Login() {
        playGames.signIn();
    }

    @Override
    public void LogOut() {
        playGames.signOut();
    }

    @Override
    public boolean getSignedIn() {
        return playGames.isSignedIn();
    }

    @Override
    public void unlockAchievement(int achID) {
        playGames.unlockAchievement(achID);
    }

    @Override
    public void getAchievement() {
        playGames.showAchievements();
    }

    @Override
    public void submitScore(int score) {
        playGames.submitScore(PlayGamesClient.BOARD, score);
    }

    @Override
    public void getScores() {
        playGames.showLeaderboard(PlayGamesClient.BOARD);
    }

    @Override
    public void submitScoreTimer(int score) {
        playGames.submitScore(PlayGamesClient.BOARD_TIMER, score);
    }

    @Override
    public void getScoresTimer() {
        playGames.showLeaderboard(PlayGamesClient.BOARD_TIMER);
    }

    @Override
    public void submitScoreSurvival(int score) {
        playGames.submitScore(PlayGamesClient.BOARD_SURVIVAL, score);
    }

    @Override
    public void getScoresSurvival() {
        playGames.showLeaderboard(PlayGamesClient.BOARD_SURVIVAL);
    }

    @Override
    public void getScoresData() {
        // Logged under the tag AndroidStarter, which PlatformTest reads back as, for example,
        // "player scores {plain=9, Survival=7}", so the tag and message shape must stay as they
        // are.
        Log.i("AndroidStarter", "player scores " + playGames.loadPlayerScores());
    }

    // Ads

    @Override
    public void showAds(final boolean show) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // GONE rather than INVISIBLE, so the hidden banner takes no part in the layout.
                adView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void loadInterstitialAds() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call loads a new interstitial and shows it as soon as it arrives; nothing
                // is kept between calls, so two quick calls load two ads.
                InterstitialAd.load(AndroidStarter.this, new InterstitialAd.Listener() {
                    @Override
                    public void onLoaded(InterstitialAd ad) {
                        ad.show(AndroidStarter.this);
                    }
                });
            }
        });
    }

    public void onLoadButtonClick() {
        loadInterstitialAds();
    }

    // Share, rate and more games

    private String storeLink() {
        // Built from the running package name, so the link follows the application id; shareGame
        // and shareScore end their text with it.
        return "https://play.google.com/store/apps/details?id=" + getPackageName();
    }

    private void share(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser lets the user pick the app that sends the text; PlatformTest unwraps it to
        // the ACTION_SEND inside.
        startActivity(Intent.createChooser(intent, "Share"));
    }

    public void shareGame() {
        share("Type the falling words before they land! " + storeLink());
    }

    public void shareScore(int score) {
        share("I scored " + score + " in " + title + "! " + storeLink());
    }

    public void rate() {
        // The market scheme opens this package's page in the store app rather than in a browser.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    public void onMoreButtonClick() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Evtato+Games")));
    }

}
