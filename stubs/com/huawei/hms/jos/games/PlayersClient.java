package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the game server's player services (the server is not rebuilt), its state held in
 * the process: GAMEBEGIN opens a session under a new transaction id, GAMEEND closes it, and the
 * extra info counts play time from the session's GAMEBEGIN.
 */
public class PlayersClient {

    public static final int NOT_SIGNED_IN = 7001;
    public static final int UNKNOWN_PLAYER = 7002;
    public static final int UNKNOWN_SESSION = 7003;
    public static final int UNKNOWN_EVENT = 7004;

    /** Open sessions: transaction id to player id and begin time. */
    private static final Map<String, Object[]> SESSIONS = new ConcurrentHashMap<>();

    private final AuthHuaweiId account;

    PlayersClient(AuthHuaweiId account) {
        this.account = account;
    }

    private static <T> Task<T> fail(int code, String message) {
        return new Task<>(null, new ApiException(code, message));
    }

    public Task<Player> getCurrentPlayer() {
        if (account == null) {
            return fail(NOT_SIGNED_IN, "sign in first");
        }
        return new Task<>(new Player(account), null);
    }

    public Task<String> submitPlayerEvent(String playerId, String eventId, String eventType) {
        if (account == null || !Player.idOf(account).equals(playerId)) {
            return fail(UNKNOWN_PLAYER, "not the signed-in player");
        }
        String transactionId;
        if ("GAMEBEGIN".equals(eventType)) {
            transactionId = UUID.randomUUID().toString();
            SESSIONS.put(transactionId, new Object[]{playerId, System.currentTimeMillis()});
        } else if ("GAMEEND".equals(eventType)) {
            if (SESSIONS.remove(eventId) == null) {
                return fail(UNKNOWN_SESSION, "no open session " + eventId);
            }
            transactionId = eventId;
        } else {
            return fail(UNKNOWN_EVENT, "unknown event type " + eventType);
        }
        try {
            return new Task<>(new JSONObject().put("transactionId", transactionId).toString(), null);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Real-name and adult status are those of every account of this stand-in: both true. */
    public Task<PlayerExtraInfo> getPlayerExtraInfo(String sessionId) {
        Object[] session = sessionId == null ? null : SESSIONS.get(sessionId);
        if (session == null) {
            return fail(UNKNOWN_SESSION, "no open session " + sessionId);
        }
        long minutes = (System.currentTimeMillis() - (Long) session[1]) / 60000;
        return new Task<>(new PlayerExtraInfo(true, true, (String) session[0], (int) minutes), null);
    }
}
