package playgames;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Stand-in for Google Play Games services, which can't be had here: a sign-in service that signs
 * the player in when asked (no account needed), records unlocked achievements and keeps each
 * board's scores, best first. It "shows" achievements and boards by logging what it holds. Its
 * state lives in memory only.
 */
public class PlayGamesClient {

    public static final String TAG = "PlayGames";
    public static final String BOARD = "plain";
    public static final String BOARD_TIMER = "Timer";
    public static final String BOARD_SURVIVAL = "Survival";

    private final String player;
    private boolean signedIn;
    private final TreeSet<Integer> achievements = new TreeSet<Integer>();
    private final Map<String, List<Integer>> boards = new LinkedHashMap<String, List<Integer>>();

    public PlayGamesClient(Context context) {
        player = context.getPackageName() + " player";
        boards.put(BOARD, new ArrayList<Integer>());
        boards.put(BOARD_TIMER, new ArrayList<Integer>());
        boards.put(BOARD_SURVIVAL, new ArrayList<Integer>());
    }

    public void signIn() {
        signedIn = true;
        Log.i(TAG, "signed in as " + player);
    }

    public void signOut() {
        signedIn = false;
        Log.i(TAG, "signed out");
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    /** Like the real service, every call below refuses while no player is signed in. */
    private boolean refused(String call) {
        if (!signedIn) Log.w(TAG, call + " refused: not signed in");
        return !signedIn;
    }

    public void unlockAchievement(int id) {
        if (refused("unlockAchievement")) return;
        if (id < 0 || id > 11) throw new IllegalArgumentException("no achievement " + id);
        achievements.add(id);
    }

    public void showAchievements() {
        if (refused("showAchievements")) return;
        Log.i(TAG, "achievements " + achievements);
    }

    public void submitScore(String board, int score) {
        if (refused("submitScore")) return;
        List<Integer> scores = boards.get(board);
        scores.add(score);
        Collections.sort(scores, Collections.reverseOrder());
    }

    public void showLeaderboard(String board) {
        if (refused("showLeaderboard")) return;
        Log.i(TAG, "leaderboard " + board + " " + boards.get(board));
    }

    /** The signed-in player's best score on each board that holds one. */
    public Map<String, Integer> loadPlayerScores() {
        Map<String, Integer> best = new LinkedHashMap<String, Integer>();
        if (refused("loadPlayerScores")) return best;
        for (Map.Entry<String, List<Integer>> board : boards.entrySet()) {
            if (!board.getValue().isEmpty()) best.put(board.getKey(), board.getValue().get(0));
        }
        return best;
    }

}
