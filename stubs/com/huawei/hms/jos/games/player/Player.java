package com.huawei.hms.jos.games.player;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Stand-in for the game server's player, made from the signed-in account: the player id is
 * derived from the account name, the sign is a SHA-256 over id, level and sign-in time.
 */
public class Player {

    private final String displayName;
    private final String playerId;
    private final int level = 1;
    private final String signTs;
    private final String playerSign;

    public Player(AuthHuaweiId account) {
        displayName = account.getDisplayName();
        playerId = idOf(account);
        signTs = String.valueOf(System.currentTimeMillis());
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((playerId + level + signTs).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            playerSign = hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String idOf(AuthHuaweiId account) {
        return UUID.nameUUIDFromBytes(account.getDisplayName().getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "");
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPlayerId() {
        return playerId;
    }

    /** Players of this stand-in start, and stay, at level 1. */
    public int getLevel() {
        return level;
    }

    public String getSignTs() {
        return signTs;
    }

    public String getPlayerSign() {
        return playerSign;
    }
}
