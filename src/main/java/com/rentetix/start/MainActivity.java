/*
 * Hosts the game's Android activity and connects it to HMS game services, Umeng analytics and an
 * ad SDK. onCreate optionally attaches a banner container to the window's root view and starts
 * Umeng. It schedules a silent HMS sign-in after 2 s, which falls back to the interactive sign-in
 * intent, and it schedules ad setup and preloading. A successful sign-in checks for an app update
 * and fetches the current player. That player id gates the GAMEBEGIN/GAMEEND events sent from
 * onStart/onStop and a 15-minute extra-info heartbeat. Public show/close methods switch to the UI
 * thread, and video ad results go to Unity through UnitySendMessage.
 */
package com.rentetix.start;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.FilterWord;
import com.bykv.vk.openvk.TTAppDownloadListener;
import com.bykv.vk.openvk.TTFullVideoObject;
import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTRdVideoObject;
import com.bykv.vk.openvk.TTVfConstant;
import com.bykv.vk.openvk.TTVfDislike;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfSlot;
import com.rentetix.common.utils.LogcatUtil;
import com.rentetix.mobsdk.common.config.TTAdManagerHolder;
import com.rentetix.mobsdk.common.dialog.DislikeDialog;
import com.rentetix.mobsdk.common.utils.TToast;
import com.rentetix.sdk.CySDKWrapper;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.game.IDTokenParser;
import com.huawei.hms.game.common.ICallBack;
import com.huawei.hms.game.common.SignInCenter;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.result.HuaweiIdAuthResult;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.fenlazo.car.R;

import java.io.Serializable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The state lives on one activity, but mActivity, playerId, sessionId, the show counters and the
 * banner container are static. They outlive a single instance and are shared with any later
 * instance in the same process.
 */
public class MainActivity extends Activity {
    /**
     * Request code passed to startActivityForResult by signInNewWay. onActivityResult handles only
     * this code and logs every other code.
     */
    private static final int SIGN_IN_INTENT = 3000;

    private static final int PAY_PROTOCOL_INTENT = 3001;

    private static final int PAY_INTENT = 3002;


    /**
     * check update result
     */
    private ApkUpgradeInfo apkUpgradeInfo;

    /**
     * Set only by initHms. Because the field is static, the JosApps client is initialised once per
     * process, even if the activity is recreated and onResume runs again.
     */
    private static boolean hasInit = false;



    private static final String TAG = "MainActivity";
    /**
     * Assigned in onCreate and cleared in exitGame. Ad callbacks, runOnUiThread calls and the HMS
     * clients all reach the activity through this field rather than through this.
     */
    public static MainActivity mActivity;



    /**
     * 心跳的时间间隔
     */
    private final static int HEARTBEAT_TIME = 15 * 60 * 1000;
    /**
     * 玩家id
     */
    private static String playerId;
    /**
     * 玩家相关的数据
     */
    private static String sessionId;
    /**
     * Created inside the player-success callback with the no-argument constructor, so it is bound
     * to the looper of the thread that runs that callback. The heartbeat Timer thread posts empty
     * messages here so that gamePlayExtra runs on that looper instead of on the timer thread.
     */
    private Handler handler;
    /** Runs the extra-info heartbeat; cancelled in onDestroy. */
    private Timer heartbeatTimer;
    /**
     * Order matters here. mActivity is set first because addBannerView and later callbacks read
     * it, and the banner container is attached before any banner load can clear it. Sign-in is
     * deferred 2 s and ad SDK setup 1 s, both on their own Timer threads, so onCreate itself
     * returns quickly.
     */
    @SuppressLint("UseSparseArrays")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        //添加banner广告view
        if(CySDKWrapper.getInstance().isOpenMedia()){
            // addBannerView ORs this with CENTER, so the banner sits at the top, centred
            // horizontally.
            addBannerView(mActivity, android.view.Gravity.TOP);
        }
        //初始化友盟
        UMGameAgent.init(this);
        UMConfigure.setLogEnabled(false);
        //延迟两秒登录
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, not the UI thread; the sign-in results
                // come back through Task listeners.
                signIn();
                // schedule(task, delay) without a period already runs only once, so this just
                // marks the task cancelled; the Timer object itself is not cancelled here.
                this.cancel();
            }
        },2000);
        //初始化广告
        initAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 若使用普通统计,需调用onResume()方法
        MobclickAgent.onResume(this);
        // On the first resume this also initialises the JosApps client through initHms. That can
        // happen before the delayed sign-in has stored an account.
        showFloatWindowNewWay();
    }

    @Override
    protected void onPause() {
        // 若使用普通统计,需调用onPause()方法
        super.onPause();
        MobclickAgent.onPause(this);
        // Mirrors the show in onResume, so the buoy appears only while the activity is in the
        // foreground.
        hideFloatWindowNewWay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Does nothing until both playerId and sessionId are known, so a stop before the first
        // successful GAMEBEGIN reports nothing.
        gameEnd();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On the very first start playerId is still null, so this returns early; getCurrentPlayer
        // calls gameBegin itself once the id arrives. Every later start opens a new session and
        // replaces sessionId.
        gameBegin();
    }

    @Override
    protected void onDestroy() {
        // 移除广告相关资源
        super.onDestroy();
        // Stops the 15-minute heartbeat so its thread no longer posts to the handler after the
        // activity is gone.
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
        }
        // The ad objects are only created when media is enabled. Each one that exists releases its
        // SDK resources here.
        if(CySDKWrapper.getInstance().isOpenMedia()){
            if (mTTInteractionAd1 != null) {
                mTTInteractionAd1.destroy();
            }

            if (mTTInteractionAd2 != null) {
                mTTInteractionAd2.destroy();
            }

            if (mBannerAd != null) {
                mBannerAd.destroy();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the interactive sign-in result arrives here; the silent path in signIn never
        // produces an activity result.
        if (SIGN_IN_INTENT == requestCode) {
            //handle account sign in result again
            handleSignInResult(data);

        }else{
            LogcatUtil.error(TAG,"unknown requestCode in onActivityResult");
        }
    }

    /**
     * Returns the account that either sign-in path last stored through
     * SignInCenter.updateAuthHuaweiId; every HMS game client below is built with it.
     */
    protected AuthHuaweiId getAuthHuaweiId() {
        return SignInCenter.get().getAuthHuaweiId();
    }

    /**
     * Called lazily from showFloatWindowNewWay; hasInit keeps the JosApps init to one call per
     * process.
     */
    public void initHms(){
        JosAppsClient appsClient = JosApps.getJosAppsClient(mActivity, getAuthHuaweiId());
        appsClient.init();
        LogcatUtil.error(TAG, "Hms init success");
        hasInit = true;
    }

    /**
     * The result goes asynchronously to UpdateCallBack, which keeps the upgrade info and shows the
     * update dialog when an update exists.
     */
    public void checkUpdate(){
        AppUpdateClient client = JosApps.getAppUpdateClient(this);
        client.checkAppUpdate(this, new UpdateCallBack(this));
    }

    /**
     * Handles the interactive sign-in result and then runs the same steps as a silent sign-in
     * success: store the account, check for updates, fetch the player. A null intent, an empty
     * JSON extra, a non-zero status or a JSON parse error only logs. In those cases no player is
     * fetched, so the game events and the heartbeat never start.
     */
    private void handleSignInResult(Intent data) {
        if (null == data) {
            LogcatUtil.error(TAG,"signIn inetnt is null");
            return;
        }
        String jsonSignInResult = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
        if (TextUtils.isEmpty(jsonSignInResult)) {
            LogcatUtil.error(TAG,"SignIn result is empty");
            return;
        }
        try {
            HuaweiIdAuthResult signInResult = new HuaweiIdAuthResult().fromJson(jsonSignInResult);

            // Status code 0 means success; any other code is logged and the method stops.
            if (0 == signInResult.getStatus().getStatusCode()) {
                LogcatUtil.error(TAG,"Sign in success.");
                LogcatUtil.error(TAG,"Sign in result: " + signInResult.toJson());
                SignInCenter.get().updateAuthHuaweiId(signInResult.getHuaweiId());
                checkUpdate();
                getCurrentPlayer();
            } else {
                LogcatUtil.error(TAG,"Sign in failed: " +signInResult.getStatus().getStatusCode());
            }
        }catch (JSONException json) {
            LogcatUtil.error(TAG,"Failed to convert json from signInResult.");

        }
    }
    /**
     * Verifies an ID token through IDTokenParser; the verdict arrives asynchronously and is only
     * logged. An empty token returns before any parsing. Both Exception and Error are caught, so a
     * failure inside the parser never leaves this method.
     */
    private void validateIdToken(String idToken) {
        if (TextUtils.isEmpty(idToken)) {
            LogcatUtil.error(TAG,"ID Token is empty");
            return;
        }
        IDTokenParser idTokenParser = new IDTokenParser();
        try {
            idTokenParser.verify(idToken, new ICallBack() {
                @Override
                public void onSuccess(String verify) {
                    if (!TextUtils.isEmpty(verify)) {
                        LogcatUtil.error(TAG,"id Token Validate Success, verify signature: " + verify);
                    } else {
                        LogcatUtil.error(TAG,"Id token validate failed.");
                    }
                }

                @Override
                public void onSuccess() {
                    // No need to use this api
                }

                @Override
                public void onFailed() {
                    LogcatUtil.error(TAG,"Id token validate failed.");
                }
            });

        } catch (Exception e) {
            LogcatUtil.error(TAG,"id Token validate failed." + e.getClass().getSimpleName());

        } catch (Error error) {
            LogcatUtil.error(TAG,"id Token validate failed." + error.getClass().getSimpleName());
            // On devices below API 23 (M) the Error is also logged together with the SDK level.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                LogcatUtil.error(TAG,"android SDK Version is not support. Current version is: " + Build.VERSION.SDK_INT);
            }
        }
    }


    /**
     * Initialises HMS on the first call, then asks the buoy client to show the floating window.
     */
    private void showFloatWindowNewWay() {
        if(!hasInit){
            initHms();
        }
        Games.getBuoyClient(mActivity).showFloatWindow();
    }


    // 隐藏游戏浮标
    private void hideFloatWindowNewWay() {
        Games.getBuoyClient(mActivity).hideFloatWindow();
    }
    /**
     * Builds fresh game sign-in parameters on each call; signIn and signInNewWay both use them.
     */
    public HuaweiIdAuthParams getHuaweiIdParams() {
        return new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
    }

    /**
     * Tries a silent sign-in first. On success it stores the account, checks for updates and loads
     * the player. On failure it moves to the interactive intent, but only when the failure is an
     * ApiException; any other exception is silently dropped and no sign-in happens.
     */
    public void signIn(){
        Task<AuthHuaweiId> task = HuaweiIdAuthManager.getService(mActivity, getHuaweiIdParams()).silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId authHuaweiId) {
                LogcatUtil.error(TAG,"signIn success");
                LogcatUtil.error(TAG,"display:" + authHuaweiId.getDisplayName());
                SignInCenter.get().updateAuthHuaweiId(authHuaweiId);
                checkUpdate();
                getCurrentPlayer();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    LogcatUtil.error(TAG,"signIn failed:" + apiException.getStatusCode());
                    LogcatUtil.error(TAG,"start getSignInIntent");
                    // Starts the interactive sign-in UI; its result comes back through
                    // onActivityResult as SIGN_IN_INTENT.
                    signInNewWay();
                }
            }
        });
    }

    /**
     * Launches the sign-in activity, whose result is parsed by handleSignInResult.
     */
    public void signInNewWay() {
        HuaweiIdAuthService authService = HuaweiIdAuthManager.getService(this, getHuaweiIdParams());
        startActivityForResult(authService.getSignInIntent(), SIGN_IN_INTENT);
    }


    /**
     * 获取当前玩家信息，成功后上报游戏开始并启动心跳
     */
    public void getCurrentPlayer() {
        // Loads the signed-in player. On success it records playerId, sends GAMEBEGIN and starts
        // the heartbeat; on an ApiException it only logs the status code.
        LogcatUtil.error(TAG,"调用getCurrentPlayer()");
        PlayersClient client = Games.getPlayersClient(mActivity, getAuthHuaweiId());
        Task<Player> task = client.getCurrentPlayer();
        task.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                String playerInfo = "display:" + player.getDisplayName()
                        + "\n" + "playerId:" + player.getPlayerId()
                        + "\n" + "playerLevel:" + player.getLevel()
                        + "\n" + "timestamp:" + player.getSignTs()
                        + "\n" + "playerSign:" + player.getPlayerSign();
                LogcatUtil.error(TAG, playerInfo);
                // Set before gameBegin is called, because gameBegin returns immediately while
                // playerId is empty.
                playerId = player.getPlayerId();
                gameBegin();
                // The handler and the timer are created only after the player is known, so every
                // heartbeat tick can assume playerId is set when it reaches gamePlayExtra.
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        gamePlayExtra();
                    }
                };
                // The first tick comes after one interval, not at once: 15 * 60 * 1000 = 900000
                // ms, so queries fire at 15, 30, 45 minutes and so on after the player loads.
                heartbeatTimer = new Timer();
                heartbeatTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        // The message carries no what or data; handleMessage ignores its contents
                        // and always calls gamePlayExtra.
                        handler.sendMessage(msg);
                    }
                }, HEARTBEAT_TIME, HEARTBEAT_TIME);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    String result = "rtnCode:" + apiException.getStatusCode();
                    LogcatUtil.error(TAG, result);
                }
            }
        });
    }
    /**
     * 查询玩家附加信息（防沉迷）
     */
    public void gamePlayExtra() {
        // Queries the player's extra info (real-name, adult, play-duration fields) and logs it. It
        // passes the sessionId stored by the last successful gameBegin and needs playerId first.
        if (TextUtils.isEmpty(playerId)) {
            LogcatUtil.error(TAG,"GetCurrentPlayer first.");
            return;
        }
        PlayersClient playersClient = Games.getPlayersClient(this, getAuthHuaweiId());
        playersClient.getPlayerExtraInfo(sessionId)
                .addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>() {
                    @Override
                    public void onSuccess(PlayerExtraInfo extraInfo) {
                        if (null != extraInfo) {
                            LogcatUtil.error(TAG,
                                    "IsRealName: " + extraInfo.getIsRealName() + ", IsAdult: " + extraInfo.getIsAdult() +
                                            ", PlayerId: " + extraInfo.getPlayerId() + ", PlayerDuration: " + extraInfo.getPlayerDuration());
                        } else {
                            LogcatUtil.error(TAG,"Player extra info is empty.");
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof ApiException) {
                            String result = "rtnCode:" + ((ApiException) e).getStatusCode();
                            LogcatUtil.error(TAG, result);
                        }
                    }
                });
    }


    /**
     * 当游戏启动时 調用
     */
    public void gameBegin() {
        // Sends a GAMEBEGIN event with a fresh random UUID as the session id. The transactionId in
        // the JSON reply, not the UUID, is then stored in sessionId, and gameEnd and gamePlayExtra
        // read it from there.
        LogcatUtil.error(TAG,"调用gameBegin()");
        if (TextUtils.isEmpty(playerId)) {
            LogcatUtil.error(TAG,"GetCurrentPlayer first.");
            return;
        }
        PlayersClient mPlayersClient = Games.getPlayersClient(mActivity, getAuthHuaweiId());
        String gameSessionId = UUID.randomUUID().toString();
        // 事件通道
        mPlayersClient.submitPlayerEvent(playerId, gameSessionId, "GAMEBEGIN")
                .addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String jsonRequest) {
                        // A null reply leaves sessionId unchanged.
                        if (jsonRequest == null) {
                            LogcatUtil.error(TAG,"jsonRequest is null");
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(jsonRequest);
                            // getString throws if transactionId is missing; the catch below then
                            // returns, and sessionId keeps its previous value.
                            sessionId = jsonObject.getString("transactionId");
                            LogcatUtil.error(TAG,"gameBegin() sessionId=" + sessionId);
                        } catch (JSONException je) {
                            LogcatUtil.error(TAG,"parse jsonArray meet json exception");
                            return;
                        }
                        LogcatUtil.error(TAG, "submitPlayerEvent traceId: " + jsonRequest);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof ApiException) {
                            String result = "gameBegin() rtnCode:" + ((ApiException) e).getStatusCode();
                            LogcatUtil.error(TAG, result);
                        }
                    }
                });
    }


    /**
     * gameEvent 当游戏退出时 調用
     */
    public void gameEnd() {
        // Sends GAMEEND with the transactionId stored by gameBegin. It needs both playerId and
        // sessionId; sessionId is not cleared afterwards, so a later stop without a new successful
        // GAMEBEGIN reuses it.
        LogcatUtil.error(TAG,"调用gameEnd()");
        if (TextUtils.isEmpty(playerId)) {
            LogcatUtil.error(TAG,"gameEnd() GetCurrentPlayer first.");
            return;
        }
        if (TextUtils.isEmpty(sessionId)) {
            LogcatUtil.error(TAG,"gameEnd() SessionId is empty.");
            return;
        }
        PlayersClient mPlayersClient = Games.getPlayersClient(this, getAuthHuaweiId());
        mPlayersClient.submitPlayerEvent(playerId, sessionId, "GAMEEND")
                .addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String jsonRequest) {
                        LogcatUtil.error(TAG, "gameEnd() submitPlayerEvent traceId: " + jsonRequest);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof ApiException) {
                            String result = "gameEnd() rtnCode:" + ((ApiException) e).getStatusCode();
                            LogcatUtil.error(TAG, result);
                        }
                    }
                });
    }





    /*****************************************传山广告Start**********************************************************************************/
    private boolean isOnReward = false;

    /**
     * Created by initTTSdk about 1 s after onCreate. Every load method dereferences it, so loads
     * must come after that init; the preload timer waits 5 s for this reason.
     */
    private   TTVfNative mTTVfNative;
    /**
     * Holds a loaded reward video until onShowRewardVideo shows it and nulls it; the next one is
     * requested when the shown ad closes.
     */
    private   TTRdVideoObject mttRdVideoObject;
    /**
     * Holds a loaded full-screen video until onShowRewardVideo shows it and nulls it; the next one
     * is requested from its onClose.
     */
    private TTFullVideoObject mttFullVideoAd;
    /**
     * Initialises the ad SDK with the app id and app name, creates the native loader used by every
     * load method, and asks for the SDK's permissions if it needs them.
     */
    protected void initTTSdk() {
        TTAdManagerHolder.init(this, "YOUR_TT_APP_ID", getString(R.string.app_name));
        mTTVfNative = TTAdManagerHolder.get().createAdNative(this);
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
    }
    /**
     * 初始化广告
     */
    private void initAds(){
        // The whole ad setup depends on the media switch. The SDK init task at 1 s runs before the
        // preload task at 5 s, so mTTVfNative exists when the first loads start.
        if(CySDKWrapper.getInstance().isOpenMedia()){
            // 1秒后初始化广告SDK
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    initTTSdk();
                    this.cancel();
                }
            }, 1000);
            // 延迟5秒预加载广告
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    // The switch is checked again at preload time, so a change during the 5-s wait
                    // still stops the loads.
                    if(CySDKWrapper.getInstance().isOpenMedia()){
                        preloadedRewardVideoAd();
                        preloadedFullScreenVideoAd();
                    }
                    this.cancel();
                }
            }, 5000);

        }
    }
    /**
     * 预加载激励视频（短视频广告）
     */
    protected void preloadedRewardVideoAd(){
        // Any exception from the load request, for example a loader that is not ready yet, is
        // logged instead of thrown into the Timer thread.
        LogcatUtil.error(TAG,"预加载激励视频");
        try {
            // 2: 竖屏
            loadRewardVideoAd("YOUR_REWARD_VIDEO_CODE_ID", 2);
        } catch (Exception e) {
            LogcatUtil.error(TAG, e.getMessage());
        }
    }

    /**
     * 预加载全屏视频
     */
    protected void preloadedFullScreenVideoAd(){
        LogcatUtil.error(TAG,"预加载全屏视频");
        try {
            // 2: 竖屏
            loadFullScreenVideoAd("YOUR_FULL_VIDEO_CODE_ID", 2);
        } catch (Exception e) {
            LogcatUtil.error(TAG, e.getMessage());
        }
    }

    /**
     * 激励视频
     */
    private void loadRewardVideoAd(String codeId ,int orientation){
        // Requests one reward video with a reward of 3 coins. When it loads, the object is stored
        // and listeners are attached. onRdVerify records the verification result, and onClose
        // preloads the next video and reports the result to Unity.
        VfSlot vfSlot = new VfSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id,必传参数
                .setMediaExtra("media_extra") //附加参数，可选
                .setOrientation(orientation) //必填参数，期望视频的播放方向
                .build();
        //step6:请求广告
        mTTVfNative.loadRdVideoVr(vfSlot, new TTVfNative.RdVideoVfListener() {
            @Override
            public void onError(int code, String message) {
                LogcatUtil.error(TAG,"激励视频出错code="+code+", message="+message);
            }

            @Override
            public void onRdVideoCached() {
                LogcatUtil.error(TAG,"激励视频缓存成功");
            }

            @Override
            public void onRdVideoVrLoad(TTRdVideoObject ad) {
                LogcatUtil.error(TAG,"激励视频加载完毕");
                mttRdVideoObject = ad;
                mttRdVideoObject.setRdVrInteractionListener(new TTRdVideoObject.RdVrInteractionListener() {
                    @Override
                    public void onShow() {
                        LogcatUtil.error(TAG,"激励视频展示回调");
                        TToast.show(mActivity,"视频播放完成可领取奖励");
                    }

                    @Override
                    public void onVideoBarClick() {
                        LogcatUtil.error(TAG,"激励视频Bar点击回调");
                    }

                    @Override
                    public void onClose() {
                        LogcatUtil.error(TAG,"激励视频关闭回调");
                        // The next reward video is requested as soon as this one closes, so a new
                        // one can be cached before the next onShowRewardVideo call.
                        preloadedRewardVideoAd();

                        // The game receives "true" only if onRdVerify verified the reward during
                        // this ad. The flag is reset afterwards so the next ad starts from false.
                        if(isOnReward){
                            // Unity receives the message on the GameObject named SDK, method
                            // videocallback, with the string "true" or "false".
                            UnityPlayer.UnitySendMessage("SDK", "videocallback", "true");
                        }else {
                            UnityPlayer.UnitySendMessage("SDK", "videocallback", "false");
                        }
                        isOnReward = false;

                    }

                    @Override
                    public void onVideoComplete() {
                        LogcatUtil.error(TAG,"激励视频播放完成回调");
                    }

                    @Override
                    public void onVideoError() {
                        LogcatUtil.error(TAG,"激励视频出错");
                    }

                    @Override
                    public void onRdVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        LogcatUtil.error(TAG,"激励视频播放完成，奖励验证回调，verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                        // Sets the flag read in onClose to the verification result. The flag is
                        // shared with the full-screen video, whose onShow sets it.
                        isOnReward = rewardVerify;
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogcatUtil.error(TAG,"激励视频点击跳过");
                    }
                });
                // mHasShowDownloadActive limits the "downloading" log to the first progress
                // callback; onIdle resets it so a new download logs again.
                mttRdVideoObject.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            LogcatUtil.error(TAG,"下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        LogcatUtil.error(TAG,"下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        LogcatUtil.error(TAG,"下载失败，点击下载区域重新下载");

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        LogcatUtil.error(TAG,"下载完成，点击下载区域重新下载");

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        LogcatUtil.error(TAG,"安装完成，点击下载区域打开");

                    }
                });
            }
        });
    }

    /**
     * 全屏视频
     */
    private void loadFullScreenVideoAd(String codeId, int orientation){
        // Requests a full-screen video in the given orientation. When it loads, the object is
        // stored and listeners are attached; closing it triggers the next preload and a Unity
        // callback.
        VfSlot vfSlot = new VfSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)
                .build();

        mTTVfNative.loadFullVideoVs(vfSlot, new TTVfNative.FullScreenVideoVsListener() {
            @Override
            public void onError(int code, String message) {
                LogcatUtil.error(TAG,"全屏视频加载出错，code="+code+", message="+message);
            }

            @Override
            public void onFullVideoVsLoad(TTFullVideoObject ad) {
                LogcatUtil.error(TAG,"全屏视频加载完成");
                mttFullVideoAd = ad;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullVideoObject.FullVideoVsInteractionListener() {
                    @Override
                    public void onShow() {
                        LogcatUtil.error(TAG,"全屏视频展示");
                        // The flag is set as soon as a full-screen video is shown, so its onClose
                        // reports "true" whether the video was completed or skipped.
                        isOnReward = true;
                    }

                    @Override
                    public void onVideoBarClick() {
                        LogcatUtil.error(TAG,"全屏视频Bar被点击");
                    }

                    @Override
                    public void onClose() {
                        LogcatUtil.error(TAG,"全屏视频被关闭");
                        // Preloads the next full-screen video before reporting to Unity, the same
                        // order as the reward video.
                        preloadedFullScreenVideoAd();

                        if(isOnReward){
                            UnityPlayer.UnitySendMessage("SDK", "videocallback", "true");
                        }else {
                            UnityPlayer.UnitySendMessage("SDK", "videocallback", "false");
                        }
                        isOnReward = false;
                    }

                    @Override
                    public void onVideoComplete() {
                        LogcatUtil.error(TAG,"全屏视频播放完成");
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogcatUtil.error(TAG,"全屏视频播点击跳过");
                    }
                });
            }
            @Override
            public void onFullVideoCached() {
                LogcatUtil.error(TAG,"全屏视频缓存成功");
            }
        });
    }
    /*****************************************传山广告End**********************************************************************************/

    /**
     * 退出游戏
     */
    public void exitGame(){
        // Finishes the activity, clears the static reference and ends the whole process with exit
        // code 0. Because mActivity is cleared, a second call finds it null and does nothing.
        LogcatUtil.error(TAG,"调用退出游戏");
        if (mActivity != null) {
            mActivity.finish();
            mActivity = null;
            System.exit(0);
        }
    }

    /**
     * Exposes the same media switch that gates every ad path in this class.
     */
    public boolean isEnableAds() {
        return CySDKWrapper.getInstance().isOpenMedia();
    }

    public boolean isShowQualification(){
        // Returns the qualification switch from CySDKWrapper; the shown code only logs before
        // reading it.
        LogcatUtil.error(TAG,"是否展示资质信息开关");
        return CySDKWrapper.getInstance().isOpenQualification();
    }

    public void onShowBanner(){
        // With no argument the position is BOTTOM, but that value is only logged; the container's
        // gravity was fixed in onCreate.
        onShowBanner("BOTTOM");
    }

    /**
     * Throttles banner loads with magicBanner. With N = getMagicBanner() > 0, a load happens only
     * when the counter is a multiple of N. For N = 3 the calls with counter 0, 3 and 6 load, and
     * those with 1, 2, 4 and 5 do not. When N is 0 or less every call loads. The counter grows on
     * every call while media is on.
     */
    public void onShowBanner(String clickPosition) {
        LogcatUtil.error(TAG,"展示Banner广告，position="+clickPosition+", magicBanner="+ CySDKWrapper.getInstance().getMagicBanner());
        if (CySDKWrapper.getInstance().isOpenMedia()){
            if(CySDKWrapper.getInstance().getMagicBanner()>0){
                if(magicBanner%CySDKWrapper.getInstance().getMagicBanner()==0){
                    // Banner loading clears and fills the container view, so it must run on the UI
                    // thread.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String bannerCodeId ="YOUR_BANNER_CODE_ID";
                                mActivity.loadBannerExpressAd(bannerCodeId);
                            } catch (Exception e) {
                                LogcatUtil.error(TAG, e.getMessage());
                            }

                        }
                    });
                }
            }else {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String bannerCodeId ="YOUR_BANNER_CODE_ID";
                            mActivity.loadBannerExpressAd(bannerCodeId);
                        } catch (Exception e) {
                            LogcatUtil.error(TAG, e.getMessage());
                        }

                    }
                });
            }
            // Counts every call, including the ones that were skipped; this counter is what spaces
            // the loads N calls apart.
            magicBanner = magicBanner+1;
        }
    }

    /**
     * Only removes the banner views from the container. The ad object in mBannerAd is kept until
     * the next load or onDestroy destroys it.
     */
    public void onCloseBanner(){
        LogcatUtil.error(TAG,"关闭Banner广告");
        if (CySDKWrapper.getInstance().isOpenMedia()){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mExpressContainer != null) {
                        mExpressContainer.removeAllViews();
                    }
                }
            });
        }
    }

    public void onShowInterstitial(){
        onShowInterstitial("");
    }

    /**
     * Uses the same every-N-calls scheme as onShowBanner, but with magicInterstitial and
     * getMagicInterstitial(); clickPosition is only logged. A load shows the interstitial by
     * itself once it renders.
     */
    public void onShowInterstitial(String clickPosition) {
        LogcatUtil.error(TAG,"展示插屏广告，codeId="+clickPosition+", magicInterstitial="+ CySDKWrapper.getInstance().getMagicInterstitial());
        if (CySDKWrapper.getInstance().isOpenMedia()){
            if(CySDKWrapper.getInstance().getMagicInterstitial()>0){
                if(magicInterstitial%CySDKWrapper.getInstance().getMagicInterstitial()==0){
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String interstitialCodeId1 ="YOUR_INTERSTITIAL_CODE_ID";

                                mActivity.loadInteractionExpressAd1(interstitialCodeId1);
                            } catch (Exception e) {
                                LogcatUtil.error(TAG, e.getMessage());
                            }

                        }
                    });
                }
            }else {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String interstitialCodeId1 ="YOUR_INTERSTITIAL_CODE_ID";

                            mActivity.loadInteractionExpressAd1(interstitialCodeId1);
                        } catch (Exception e) {
                            LogcatUtil.error(TAG, e.getMessage());
                        }

                    }
                });
            }
            magicInterstitial = magicInterstitial+1;
        }
    }

    public void onShowRewardVideo(){
        onShowRewardVideo("");
    }
    /**
     * 激励视频广告
     * 顺序显示 穿山甲广告
     */
    private static int qiehuan = 0;
    /**
     * Alternates the two video types by qiehuan's parity: even shows the reward video, odd shows
     * the full-screen video. The counter grows even when the chosen ad is not loaded, so the next
     * call tries the other type. If nothing is shown, Unity gets no videocallback for that call.
     */
    public void onShowRewardVideo(String clickPosition) {
        LogcatUtil.error(TAG,"展示激励视频广告，codeId="+clickPosition);
        if (CySDKWrapper.getInstance().isOpenMedia()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {

                        if (qiehuan % 2 == 0) {
                            if (mttRdVideoObject != null) {
                                mttRdVideoObject.showRdVideoVr(mActivity, TTVfConstant.RitScenes.CUSTOMIZE_SCENES, null);
                                // Nulled after showing so the same object is never shown twice;
                                // its onClose preloads a replacement.
                                mttRdVideoObject = null;
                            }
                        } else if (mttFullVideoAd != null) {
                            mttFullVideoAd.showFullVideoVs(mActivity, TTVfConstant.RitScenes.GAME_GIFT_BONUS, null);
                            mttFullVideoAd = null;
                        }
                        qiehuan++;
                    } catch (Exception e) {
                        LogcatUtil.error(TAG, e.getMessage());

                    }

                }
            });
        }
    }

        /*****************************************穿山甲广告Start**********************************************************************************/
    private static int magicBanner = 0;
    /**
     * Call counter for onShowInterstitial, shared statically like magicBanner.
     */
    private static int magicInterstitial = 0;
    private static int vedioQiehuan = 0;
    /**
     * The current banner ad. A newly loaded banner destroys it before replacing it, and onDestroy
     * destroys it too.
     */
    private  TTNtExpressObject mBannerAd;
    /**
     * Set on the first download progress of a reward video so that log appears once; onIdle clears
     * it.
     */
    private  boolean mHasShowDownloadActive = false;
    /**
     * Clears the container, requests one 350x50 dp express banner, and on load swaps in the new
     * ad, binds its listeners and renders it. The view reaches the screen only in onRenderSuccess.
     * This needs mExpressContainer, which addBannerView creates when media is on at onCreate.
     */
    private void loadBannerExpressAd(String codeId) {
        // 清除之前的缓存持有
        MainActivity.mExpressContainer.removeAllViews();

        VfSlot vfSlot = new VfSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                // 此处为期望的广告尺寸，单位为dp(最终会转换成像素)
                // 设置Banner类型广告的大小，不能为0
                .setAdCount(1)
                .setExpressViewAcceptedSize(350f, 50f)
                .build();
        //step6:请求广告
        // 异步请求，结果通过onNtExpressVnLoad(List)返回
        mTTVfNative.loadBnExpressVb(vfSlot, new TTVfNative.NtExpressVfListener() {
            @Override
            public void onError(int code, String message) {
                LogcatUtil.error(TAG, "banner load error : " + code + ", " + message);
                // A failed load leaves the container empty; it was already cleared before the
                // request.
                MainActivity.mExpressContainer.removeAllViews();
            }

            @Override
            public void onNtExpressVnLoad(List<TTNtExpressObject> ads) {
                // An empty or null result keeps the previous banner ad.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // The banner loaded before this one is released before its field is replaced.
                if (mBannerAd != null) {
                    mBannerAd.destroy();
                }
                mBannerAd = ads.get(0);
                // 设置广告交互监听回调
                bindBannerAdListener(mBannerAd);

                // Start time for the render-duration logs in bindBannerAdListener.
                bannerStartTime = System.currentTimeMillis();
                // 调用render开始渲染广告
                mBannerAd.render();
            }
        });
    }

    //设置广告的交互和状态监听
    private  long bannerStartTime =0;
    /**
     * Set on the first banner download progress so that log appears once; the shown code has no
     * reset for it.
     */
    private  boolean mBannerHasShowDownloadActive = false;
    /**
     * Binds the render and click callbacks, the default dislike handling and, for download-type
     * ads only (interaction type 4), a download listener that only logs.
     */
    private void bindBannerAdListener(TTNtExpressObject ad) {
        ad.setExpressInteractionListener(new TTNtExpressObject.ExpressNtInteractionListener() {
            @Override
            public void onClicked(View view, int type) {
                LogcatUtil.error(TAG, "Banner广告被点击");
            }

            @Override
            public void onShow(View view, int type) {
                LogcatUtil.error(TAG, "Banner广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogcatUtil.error("ExpressView", "render fail:" + (System.currentTimeMillis() - bannerStartTime));
                LogcatUtil.error(TAG, "Banner广告"+msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 对应的是dp
                LogcatUtil.error("ExpressView", "render suc:" + (System.currentTimeMillis() - bannerStartTime));
                LogcatUtil.error(TAG, "Banner广告渲染成功");
                // The container is cleared before the new view goes in, so it never holds more
                // than the latest rendered banner.
                MainActivity.mExpressContainer.removeAllViews();
                MainActivity.mExpressContainer.addView(view);
            }
        });
        //dislike设置
        bindBannerDislike(ad, false);
        //可选，下载监听设置（4: 下载类广告）
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                LogcatUtil.error(TAG, "Banner点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mBannerHasShowDownloadActive) {
                    mBannerHasShowDownloadActive = true;
                    LogcatUtil.error(TAG, "Banner下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                LogcatUtil.error(TAG, "Banner下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                LogcatUtil.error(TAG, "Banner下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                LogcatUtil.error(TAG, "Banner安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                LogcatUtil.error(TAG, "Banner点击安装");
            }
        });
    }

    /**
     * The shared banner container, created by addBannerView and attached to the root view. Banner
     * loading, rendering, dislike and onCloseBanner all clear or fill this one view.
     */
    private static FrameLayout mExpressContainer;


    /**
     * Chooses the dislike UI. With customStyle the ad's filter words feed a DislikeDialog, and the
     * method returns without one if there are no words. Otherwise the default callback is used. In
     * both cases choosing a reason removes the banner views.
     */
    private void bindBannerDislike(TTNtExpressObject ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(this, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //屏蔽广告
                    LogcatUtil.error(TAG, "点击 " + filterWord.getName());
                    //用户选择不喜欢原因后，移除广告展示
                    mExpressContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(mActivity, new TTVfDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                LogcatUtil.error(TAG, "点击 " + value);
                //用户选择不喜欢原因后，移除广告展示
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onCancel() {
                LogcatUtil.error(TAG, "点击取消 ");
            }

            @Override
            public void onRefuse() {

            }
        });
    }




    /**
     * The interstitial from the latest loadInteractionExpressAd1 call; onRenderSuccess shows it
     * from this field, and onDestroy destroys it.
     */
    private  TTNtExpressObject mTTInteractionAd1;
    private  long interactionStartTime1 = 0;

    /**
     * Requests one 320x270 dp express interstitial, binds its listeners and renders it; the ad is
     * shown only when rendering succeeds.
     */
    private void loadInteractionExpressAd1(String codeId) {
        //step6:创建广告请求参数AdSlot,具体参数含义参考文档
        VfSlot vfSlot=new VfSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(320f,270f)
                .build();
        //step7:请求广告，调用插屏广告异步请求接口
        mTTVfNative.loadItExpressVi(vfSlot, new TTVfNative.NtExpressVfListener() {
            @Override
            public void onError(int code, String message) {
                LogcatUtil.error(TAG, "load error : " + code + ", " + message);
            }
            //请求广告完成，渲染广告
            @Override
            public void onNtExpressVnLoad(List<TTNtExpressObject> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTInteractionAd1 = ads.get(0);
                // Listeners are bound before render() so the render success or failure callback
                // reaches them.
                bindInteractionAdListener1(mTTInteractionAd1);
                interactionStartTime1 = System.currentTimeMillis();
                //开始渲染判定完成和失败
                mTTInteractionAd1.render();
            }
        });
    }
    /**
     * Set on the first interstitial download progress so that log appears once.
     */
    private  boolean mInteractionHasShowDownloadActive1 = false;

    private void bindInteractionAdListener1(TTNtExpressObject ad) {
        ad.setExpressInteractionListener(new TTNtExpressObject.NtInteractionListener() {
            @Override
            public void onAdDismiss() {
                LogcatUtil.error(TAG, "插屏广告关闭");
            }

            @Override
            public void onClicked(View view, int type) {
                LogcatUtil.error(TAG, "插屏广告被点击");
            }

            @Override
            public void onShow(View view, int type) {
                LogcatUtil.error(TAG, "插屏广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogcatUtil.error(TAG, "render fail:" + (System.currentTimeMillis() - interactionStartTime1));
                LogcatUtil.error(TAG, msg + " code:" + code);

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogcatUtil.error("ExpressView", "render suc:" + (System.currentTimeMillis() - interactionStartTime1));
                //返回view的宽高 单位 对应的是dp
                LogcatUtil.error(TAG, "插屏渲染成功");
                // Shows whatever mTTInteractionAd1 holds at render time; a failed render only logs
                // and shows nothing.
                mTTInteractionAd1.showInteractionExpress(mActivity);
            }
        });
        //可选，下载监听设置（4: 下载类广告）
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                LogcatUtil.error(TAG, "插屏点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mInteractionHasShowDownloadActive1) {
                    mInteractionHasShowDownloadActive1 = true;
                    LogcatUtil.error(TAG, "插屏下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                LogcatUtil.error(TAG, "插屏下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                LogcatUtil.error(TAG, "插屏下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                LogcatUtil.error(TAG, "插屏安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                LogcatUtil.error(TAG, "插屏点击安装");
            }
        });
    }


    /**
     * Second interstitial slot with its own field and start time; onDestroy destroys it if it was
     * set.
     */
    private  TTNtExpressObject mTTInteractionAd2;
    private  long interactionStartTime2 = 0;

    /**
     * Same flow as loadInteractionExpressAd1, but it writes mTTInteractionAd2 and
     * interactionStartTime2.
     */
    private void loadInteractionExpressAd2(String codeId) {
        //step6:创建广告请求参数AdSlot,具体参数含义参考文档
        VfSlot vfSlot=new VfSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(320f,270f)
                .build();
        //step7:请求广告，调用插屏广告异步请求接口
        mTTVfNative.loadItExpressVi(vfSlot, new TTVfNative.NtExpressVfListener() {
            @Override
            public void onError(int code, String message) {
                LogcatUtil.error(TAG, "load error : " + code + ", " + message);
            }
            //请求广告完成，渲染广告
            @Override
            public void onNtExpressVnLoad(List<TTNtExpressObject> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTInteractionAd2 = ads.get(0);
                bindInteractionAdListener2(mTTInteractionAd2);
                interactionStartTime2 = System.currentTimeMillis();
                //开始渲染判定完成和失败
                mTTInteractionAd2.render();
            }
        });
    }

    /**
     * Same listener set as bindInteractionAdListener1, tied to the second slot's field and its own
     * download flag.
     */
    private void bindInteractionAdListener2(TTNtExpressObject ad) {
        ad.setExpressInteractionListener(new TTNtExpressObject.NtInteractionListener() {
            @Override
            public void onAdDismiss() {
                LogcatUtil.error(TAG, "插屏广告关闭");
            }

            @Override
            public void onClicked(View view, int type) {
                LogcatUtil.error(TAG, "插屏广告被点击");
            }

            @Override
            public void onShow(View view, int type) {
                LogcatUtil.error(TAG, "插屏广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogcatUtil.error(TAG, "render fail:" + (System.currentTimeMillis() - interactionStartTime2));
                LogcatUtil.error(TAG, msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogcatUtil.error("ExpressView", "render suc:" + (System.currentTimeMillis() - interactionStartTime2));
                //返回view的宽高 单位 对应的是dp
                LogcatUtil.error(TAG, "插屏渲染成功");
                mTTInteractionAd2.showInteractionExpress(mActivity);
            }
        });
        //可选，下载监听设置（4: 下载类广告）
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                LogcatUtil.error(TAG, "插屏点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mInteractionHasShowDownloadActive2) {
                    mInteractionHasShowDownloadActive2 = true;
                    LogcatUtil.error(TAG, "插屏下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                LogcatUtil.error(TAG, "插屏下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                LogcatUtil.error(TAG, "插屏下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                LogcatUtil.error(TAG, "插屏安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                LogcatUtil.error(TAG, "插屏点击安装");
            }
        });
    }
    /**
     * Second-slot counterpart of mInteractionHasShowDownloadActive1; it limits the "downloading"
     * log to once.
     */
    private  boolean mInteractionHasShowDownloadActive2 = false;

    /**
     * Creates the static banner container with WRAP_CONTENT size and gravity = given | CENTER (TOP
     * gives top-centre). The attach to the decor root view is posted through runOnUiThread, so it
     * may run just after onCreate returns.
     */
    private void addBannerView(Context context, int gravity){
            MainActivity.mExpressContainer = new FrameLayout(context);
            final ViewGroup mViewGroup = (ViewGroup)((Activity)context).getWindow().getDecorView().getRootView();
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = gravity| android.view.Gravity.CENTER;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mViewGroup.addView(MainActivity.mExpressContainer, params);
                }
            });
    }
    /**
     * 穿山甲广告 End
     */
    /*****************************************广告End**********************************************************************************/
    private static class UpdateCallBack implements CheckUpdateCallBack {

        /**
         * Activity that receives the upgrade info and hosts the update dialog.
         */
        private MainActivity apiActivity;

        private UpdateCallBack(MainActivity context) {
            this.apiActivity = context;
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            if (intent != null) {
                int status = intent.getIntExtra("status", 500);
                int rtnCode = intent.getIntExtra("failcause", 5000);
                String rtnMessage = intent.getStringExtra("failreason");
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                if (info instanceof ApkUpgradeInfo) {
                    LogcatUtil.error(TAG, "There is a new update");
                    apiActivity.apkUpgradeInfo = (ApkUpgradeInfo) info;
                    AppUpdateClient client = JosApps.getAppUpdateClient(apiActivity);
                    client.showUpdateDialog(apiActivity,apiActivity.apkUpgradeInfo, false);
                    LogcatUtil.error(TAG, "checkUpdatePop success");
                }
                LogcatUtil.error(TAG, "check update onUpdateInfo status: " + status
                        + ", rtnCode: " + rtnCode + ", rtnMessage: " + rtnMessage);
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
            // Reached when the SDK reports market install info rather than upgrade info; this only
            // logs a failure.
            LogcatUtil.error(TAG, "AppUpdateManager info not instanceof ApkUpgradeInfo");
            LogcatUtil.error(TAG, "check update failed");
        }

        @Override
        public void onMarketStoreError(int i) {
            // Store errors carry an int code that is not logged, only a generic failure message.
            LogcatUtil.error(TAG, "check update failed");
        }

        @Override
        public void onUpdateStoreError(int i) {
            LogcatUtil.error(TAG, "check update failed");
        }
    }

}
