// Stand-in for Google Play Games services' Games, which is not served here. Unlocked achievements
// and submitted scores are kept on the stand-in GoogleApiClient; the two screens are Intents with
// actions of their own.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
    public static final String API = "Games.API";
    public static final String SCOPE_GAMES = "https://www.googleapis.com/auth/games";

    public static final class Achievements {
        public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent(ACTION_SHOW_ACHIEVEMENTS);
        }

        public static void unlock(GoogleApiClient client, String id) {
            if (!client.unlockedAchievements.contains(id)) {
                client.unlockedAchievements.add(id);
            }
        }
    }

    public static final class Leaderboards {
        public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";

        public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            return new Intent(ACTION_SHOW_LEADERBOARDS);
        }

        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            client.submittedScores.put(leaderboardId, score);
        }
    }
}
