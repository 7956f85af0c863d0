package com.unity3d.player;

/**
 * Stand-in for the Unity engine's player (the engine is not rebuilt): prints each message that
 * the game receives as one line, GameObject.method(message), on standard output.
 */
public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        System.out.println(gameObject + "." + methodName + "(" + message + ")");
    }
}
