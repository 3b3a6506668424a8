/*
 * Manages Baidu template (express) feed ads for a Unity game hosted in WXEntryActivity. A
 * singleton parses the configured ad slots, preloads responses into a queue, and shows one at a
 * time in an overlay container on the activity's content view. Clicks, impressions, renders and
 * closes are reported back to Unity through UnitySendMessage. Init fills the shared slot list kps
 * once, then on the UI thread builds the hidden template views and starts the first load.
 * ShowNativeAd polls the queue and renders the ad, and the render callback scales and reveals it.
 * Impressions and Close each trigger another load, and the static canShow flag can stop or close
 * the display at any point.
 */
package com.belsarel;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.msdk.api.UIUtils;
import com.miredor.game.wxapi.WXEntryActivity;
import com.weeke.tools.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 百度模板信息流广告
 */
public class BDNativeAd {

	/**
	 * Volatile so the double-checked lock in Instance() never hands out a partly built object.
	 */
	private static volatile BDNativeAd instance = null;
	public static String adUid;
	public static String userid;
	/**
	 * Slots parsed from the ad id string, shared by every caller; BuildAd returns early while this
	 * is empty.
	 */
	public static List<BDAdModel> kps = new ArrayList<>();

	/**
	 * Last slot used by BuildAd; it starts at -1, so the first SetIndexValue call selects slot 0.
	 */
	public static int index = -1;
	public FrameLayout AdView;
	public FrameLayout express;
	/**
	 * Responses loaded but not yet shown; concurrent because load callbacks add to it while
	 * ShowNativeAd polls it.
	 */
	public Queue<ExpressResponse> queueAd = new ConcurrentLinkedQueue<>();
	public ViewGroup viewLayout;		  //NativeAdView的模板布局
	public ViewGroup ttNativeAdView;      //模板信息流的布局
	ViewGroup viewGroup;
	/**
	 * Static gate read both before polling an ad and again after rendering, so hiding can take
	 * effect mid-render.
	 */
	public static boolean canShow = true; //广告能否显示
	public static String AdGameObjectName = "CSJSDK_NativeAd";
	/**
	 * Current overlay container on the content view; it is replaced (and the old one removed) on
	 * each show or GetExpressView call.
	 */
	private ViewGroup mExpressFeedLayout;
	/**
	 * Holds every loaded response with its slot code and ecpm, so later callbacks can look up an
	 * ad's code; entries are removed only when its dislike window closes.
	 */
	List<BDNativeModel> models = null;
	//实例化单例
	public static BDNativeAd Instance() {
		// Double-checked locking: the unsynchronized test skips the lock once the instance exists,
		// and the inner test stops two threads that both passed the outer one from creating two
		// instances.
		if (instance == null) {
			synchronized (BDNativeAd.class) {
				if (instance == null) {
					instance = new BDNativeAd();
				}
			}
		}
		return instance;
	}

	//初始化广告参数
	public void Init(String csjAdid, int id) {
		adUid = csjAdid;
		userid = String.valueOf(id);
		// Parses only when the id string is non-empty and kps is still empty, so calling Init
		// again does not duplicate slots. Each entry must be "code,ecpm" with an integer ecpm, or
		// split or parseInt throws.
		if (!adUid.equals("") && kps.size() <= 0) {
			String[] adids = null;
			//有多个源
			if (adUid.contains("|")) {
				// Example: "a,10|b,20" yields two slots, (a,10) and (b,20). The pipe is escaped
				// because split takes a regex.
				adids = adUid.split("\\|");
			} else {
				//只有一个源
				adids = new String[1];
				adids[0] = adUid;
			}
			for (int i = 0; i < adids.length; i++) {
				String[] info = adids[i].split(",");
				String adcode = info[0];
				int ecpm = Integer.parseInt(info[1]);
				BDAdModel adModel = new BDAdModel();
				adModel.adCode = adcode;
				adModel.ecpm = ecpm;
				kps.add(adModel);
			}
		}
		// The view setup touches Android views, so it and the first load are posted to the UI
		// thread; SetNativeAdViewB2 relies on this and does not post by itself.
		WXEntryActivity.app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SetNativeAdViewB2();
				BuildAd();
			}
		});
	}

	/**
	 * 设置将要使用的ID，轮询调用，不同的一个id轮询一次，回到一开始的id
	 */
	public static void SetIndexValue(){
		//设置下一个索引
		index++;
		//从0-i循环取得ADCode
		if (index >= kps.size()) {
			// Wraps round-robin. With two slots, index goes -1→0→1→0.
			index = 0;
		}
	}

	//创建并加载原生广告
	public void BuildAd(){
		if (kps.size() <= 0) {
			return;
		}
		Log.d("信息流load", "BuildAd1");
		// This only stops a new request from starting once more than two ads are queued. A single
		// load can add several responses, and requests that are already in flight still add
		// theirs, so the queue can grow past three.
		if (queueAd.size() > 2) {
			return;
		}
		Log.d("信息流load", "BuildAd2");
		SetIndexValue();

		// Captured as final so the callback credits the slot that was requested, even if later
		// BuildAd calls move the shared index before this one returns.
		final int current = BDNativeAd.index;
		Log.d("信息流load", "BuildAd3");
		String adCode = kps.get(current).adCode;
		Log.d("信息流load", adCode);

		BaiduNativeManager baiduNativeAd;
		baiduNativeAd = new BaiduNativeManager(WXEntryActivity.app, adCode);
		//构建相应参数，配置应用下载弹窗策略
		RequestParameters requestParameters = new RequestParameters.Builder()
				.downloadAppConfirmPolicy(1)
				.build();

		//请求广告
		baiduNativeAd.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
			@Override
			public void onNativeLoad(List<ExpressResponse> list) {
				Log.d("信息流load", "成功" +list.size());
				// Created lazily on the first successful load; the click, impression and dislike
				// callbacks all treat null as "no models".
				if(models==null){
					models = new ArrayList<>();
				}
				for (int i = 0; i < list.size(); i++) {
					BDNativeModel model = new BDNativeModel();
					model.ad = list.get(i);
					model.adName = "百度";
					model.adAdn = "baidu";
					model.adCode = kps.get(current).adCode;
					model.ecpm = kps.get(current).ecpm;
					models.add(model);
				}
				if (list.size() > 0) {
					// Responses go to the queue and to models; the queue is drained by
					// ShowNativeAd, while models keeps them for adCode lookups.
					queueAd.addAll(list);
				}
			}

			@Override
			public void onVideoDownloadSuccess() {

			}

			@Override
			public void onVideoDownloadFailed() {

			}

			@Override
			public void onNativeFail(int code, String message) {
				Log.d("信息流load", "失败" );
			}

			@Override
			public void onNoAd(int code, String message) {
				Log.d("信息流load", "NoAd" );
			}

			@Override
			public void onLpClosed() {
				Log.d("信息流load", "onLpClosed" );
			}
		});
	}

	//调用上面的load
	public void Load() {
		BuildAd();
	}

	//获取原生的的数量
	public int GetQueueAdCount() {
		return queueAd.size();
	}

	//设置，并获得viewLayout原生View的模板
	public void SetNativeAdView() {
		Log.d("SetNativeAdView1", "SetNativeAdView");
		WXEntryActivity.app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				//Activity的根布局（Windows的下层）
				ViewGroup root = WXEntryActivity.app.findViewById(android.R.id.content);
				if (viewLayout == null) {
					viewLayout = (ViewGroup) WXEntryActivity.app
							.getLayoutInflater()
							.inflate(Utils.getResourceData("layout", "native_custom_layout2"), root, false);
				}
				//获得viewLayout的控件
				AdView = viewLayout.findViewById(Utils.getResourceData("id", "view"));
				if (ttNativeAdView == null) {
					ttNativeAdView = (ViewGroup) WXEntryActivity.app.getLayoutInflater()
							.inflate(Utils.getResourceData("layout", "listitem_ad_native_express"), root, false);
				}
				express = ttNativeAdView.findViewById(Utils.getResourceData("id", "iv_listitem_express"));
				//广告图
				RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				// Same layout math as in SetNativeAdViewB2, which traces it with numbers.
				float baseSize = Utils.game_width / 750f;
				float marginBottom = Utils.getScreenHeight(WXEntryActivity.app) / 2f + Utils.vec_y * baseSize - Utils.vec_height / 2f * baseSize; //居中
				float margin = (Utils.game_width / 2f) - Utils.vec_width * baseSize / 2f;
				lParams.bottomMargin = (int) marginBottom + 20;
				lParams.leftMargin = (int) margin;
				lParams.rightMargin = (int) margin;
				lParams.height = (int) (Utils.vec_height * baseSize);
				lParams.width = Utils.getScreenWidth(WXEntryActivity.app) - lParams.leftMargin * 2;
				Log.d("lParams.width", String.valueOf(lParams.width));
				Log.d("lParams.height", String.valueOf(lParams.height));
				lParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

				AdView.setLayoutParams(lParams);
				AdView.setPadding(0, 0, 0, 0);
				viewLayout.setVisibility(View.INVISIBLE);
				ttNativeAdView.setVisibility(View.VISIBLE);
				express.setVisibility(View.VISIBLE);
				if (viewLayout.getParent() == null) {
					root.addView(viewLayout);
				}
				if (ttNativeAdView.getParent() == null) {
					AdView.addView(ttNativeAdView);
				}
			}

			});
		Log.d("SetNativeAdView2", "SetNativeAdView");
	}


	/**
	 * Must run on the UI thread. Inflates the template views once, reuses them afterwards, and
	 * sizes AdView from the Utils game metrics.
	 */
	public void SetNativeAdViewB2() {
		ViewGroup root = WXEntryActivity.app.findViewById(android.R.id.content);
		if (viewLayout == null) {
			viewLayout = (ViewGroup) WXEntryActivity.app
					.getLayoutInflater()
					.inflate(Utils.getResourceData("layout", "native_custom_layout2"), root, false);
		}
		//获得viewLayout的控件
		AdView = viewLayout.findViewById(Utils.getResourceData("id", "view"));
		if (ttNativeAdView == null) {
			ttNativeAdView = (ViewGroup) WXEntryActivity.app.getLayoutInflater()
					.inflate(Utils.getResourceData("layout", "listitem_ad_native_express"), root, false);
		}
		express = ttNativeAdView.findViewById(Utils.getResourceData("id", "iv_listitem_express"));
		//广告图
		RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Scales design units on a 750-wide basis. Example: game_width 750 gives baseSize 1;
		// vec_width 600 then gives a side margin of 375−300=75 and a width of screenWidth−150.
		float baseSize = Utils.game_width / 750f;
		float marginBottom = Utils.getScreenHeight(WXEntryActivity.app) / 2f + Utils.vec_y * baseSize - Utils.vec_height / 2f * baseSize; //居中
		float margin = (Utils.game_width / 2f) - Utils.vec_width * baseSize / 2f;
		// The bottom margin is half the screen height plus vec_y scaled, minus half the scaled
		// vec_height, plus 20 px.
		lParams.bottomMargin = (int) marginBottom + 20;
		lParams.leftMargin = (int) margin;
		lParams.rightMargin = (int) margin;
		lParams.height = (int) (Utils.vec_height * baseSize);
		lParams.width = Utils.getScreenWidth(WXEntryActivity.app) - lParams.leftMargin * 2;
		Log.d("lParams.width", String.valueOf(lParams.width));
		Log.d("lParams.height", String.valueOf(lParams.height));
		lParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		AdView.setLayoutParams(lParams);
		AdView.setPadding(0, 0, 0, 0);
		AdView.setVisibility(View.INVISIBLE);
		viewLayout.setVisibility(View.INVISIBLE);
		ttNativeAdView.setVisibility(View.VISIBLE);
		express.setPadding(0,0,0,0);
		express.setVisibility(View.VISIBLE);
		// The parent checks keep repeated calls from adding a view that is already attached, which
		// addView rejects with an exception.
		if (viewLayout.getParent() == null) {
			root.addView(viewLayout);
		}
		ttNativeAdView.setPadding(0,0,0,0);
		if (ttNativeAdView.getParent() == null) {
			AdView.addView(ttNativeAdView);
		}
	}

	public void SetNativeAdViewAndBuildAd() {

	}

	//显示原生的广告
	public void ShowNativeAd() {

		// An empty queue starts a load, but the load is asynchronous, so this call still finds
		// nothing to poll and returns at the null check; the next call can show the result.
		int count = GetQueueAdCount();
		if (count <= 0) {
			Load();
		}
		Log.d("信息流load", "显示1");
		Log.d("可取的的GMNativeAd数量：", String.valueOf(count));
		//能不能显示
		if (!canShow) {
			Log.d("不能显示Ad", "不能显示Ad");
			return;
		}
		Log.d("能显示Ad", "能显示Ad");

		Log.d("信息流load", "显示2");
		// The ad is removed from the queue before rendering, so a response is shown at most once
		// even if its render later fails.
		final ExpressResponse ad = queueAd.poll();
		if (ad == null) {
			Log.d("信息流load", "显示X");
			Log.d("ad为空空空", "ad为空空空");
			return;
		}
		Log.d("信息流load", "显示4");
		WXEntryActivity.app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ViewGroup frameLayout = getFrameLayout(WXEntryActivity.app);
				// Detaches the previous overlay container from the content view before the new one
				// takes its place.
				if (mExpressFeedLayout != null){
					removeViewFromRootView(WXEntryActivity.app, mExpressFeedLayout);
				}
				mExpressFeedLayout = frameLayout;
				//广告事件监听
				Log.d("信息流load", "显示5");
				ad.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
					@Override
					public void onAdClick() {
						String adCode = "";
						if (models!=null) {
							// Searches newest first for the matching response; the code stays ""
							// if the ad is not found or models is null.
							for (int i = models.size() - 1; i >= 0; i--) {
								if (models.get(i).ad.equals(ad)) {
									adCode = models.get(i).adCode;
									break;
								}
							}
						}
						WXEntryActivity.mUnityPlayer.UnitySendMessage(AdGameObjectName, "onAdClickCallBack", adCode);
					}

					@Override
					public void onAdUnionClick() {
						Log.d("信息流load", "onAdUnionClick");
					}

					@Override
					public void onAdExposed() {
						Log.d("信息流load", "onAdExposed");
						Log.d("setBannerAdListener", "onAdShow");
						String adCode = "";
						if (models!=null) {
							for (int i = models.size() - 1; i >= 0; i--) {
								if (models.get(i).ad.equals(ad)) {
									adCode = models.get(i).adCode;
									break;
								}
							}
						}
						String adSource = "baidu";
						String ecpmLevel = ad.getECPMLevel();
						// A missing ECPM level is reported as "100". Example payload:
						// "baidu|100|1|<adCode>|<millis>".
						if (ecpmLevel == null || ecpmLevel.equals("")){
							ecpmLevel = "100";
						}
						String postData =  adSource + "|" + ecpmLevel + "|" + "1" + "|" + adCode + "|" + GetTimeStamp();
						WXEntryActivity.mUnityPlayer.UnitySendMessage(AdGameObjectName, "onAdShowCallBack", postData);
						// Each impression starts a refill load, so the queue is restocked as ads
						// are used.
						Load();
					}

					@Override
					public void onAdRenderFail(View view, String reason, int code) {
						Log.d("信息流load", "onAdRenderFail");
					}

					@Override
					public void onAdRenderSuccess(View view, float renderWidth, float renderHeight) {
						Log.d("信息流load", "onAdRenderSuccess");
						// The view is placed when it has no parent or is the express view that
						// ShowNativeAd attached to this container right after render().
						if (frameLayout != null && view != null) {
							if (view.getParent() == null || view.getParent() == frameLayout) {
								int screenWidth = UIUtils.getScreenWidth(WXEntryActivity.app);
								int realHeight = UIUtils.getRealHeight(WXEntryActivity.app);
								FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
										ViewGroup.LayoutParams.FILL_PARENT,
										ViewGroup.LayoutParams.FILL_PARENT);
								layoutParams.gravity = Gravity.CENTER;
								layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; //注意高度
								// w was set by getFrameLayout when this container was created, so
								// the ad spans the screen width.
								layoutParams.width = w;

								// The view stays INVISIBLE through the re-adding and the posts
								// below, so it is only shown once scaled.
								view.setVisibility(View.INVISIBLE);
								frameLayout.removeAllViews();
								frameLayout.addView(view, layoutParams);

								// Each post runs after the pending layout pass. The second, nested
								// post reads getWidth/getHeight only after the view has been laid
								// out with these params, so the sizes are real rather than zero.
								view.post(new Runnable() {
									@Override
									public void run() {
										FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
												ViewGroup.LayoutParams.WRAP_CONTENT,
												ViewGroup.LayoutParams.WRAP_CONTENT);
										layoutParams.gravity = Gravity.CENTER;
										layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; //注意高度
										layoutParams.width = w;

										view.setVisibility(View.INVISIBLE);
										frameLayout.removeAllViews();
										frameLayout.addView(view, layoutParams);
										view.post(new Runnable() {
											@Override
											public void run() {
												Log.d("onRenderSuccess", "onRenderSuccess1");
												int width = view.getWidth();
												int height = view.getHeight();
												FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
														ViewGroup.LayoutParams.WRAP_CONTENT,
														ViewGroup.LayoutParams.WRAP_CONTENT);
												layoutParams.width = screenWidth;
												layoutParams.height = realHeight;
												//高度最多取屏幕的一半
												if (height > realHeight / 2) {
													height = realHeight / 2;
												}
												frameLayout.setLayoutParams(layoutParams);

												if (height > 0 && width > 0) {
													// The screen is mapped to a 750x1334 design using
													// the smaller axis factor. Example: 1080x2340 gives
													// 1.44 and 1.754, so baseScale is 1.44 and topMargin
													// is 506.88, truncated to 506 at use.
													float baseWidth = screenWidth / 750f;
													float baseHeight = realHeight / 1334f;
													float baseScale;
													if (baseWidth > baseHeight) {
														baseScale = baseHeight;
													} else {
														baseScale = baseWidth;
													}
													float topMargin = baseScale * 352;
													/*
													 * 按750*1334的设计尺寸，把广告缩放到660*476以内
													 */
													float widthRate = (float) (int) (660 * baseScale) / width;
													float heightRate = (float) (int) (476 * baseScale) / height;

													float lastScale;
													if (widthRate < heightRate) {
														lastScale = widthRate;
													} else {
														lastScale = heightRate;
													}

													view.setScaleX(lastScale);
													view.setScaleY(lastScale); // XY等比

													FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
															ViewGroup.LayoutParams.WRAP_CONTENT,
															ViewGroup.LayoutParams.WRAP_CONTENT);
													layoutParams2.gravity = Gravity.CENTER;
													layoutParams2.topMargin = (int) topMargin;

													//不能显示时直接关闭
													if (!canShow) {
														Close();
														return;
													}
													view.setLayoutParams(layoutParams2);
													frameLayout.setVisibility(View.VISIBLE);
													view.setVisibility(View.VISIBLE);
													WXEntryActivity.mUnityPlayer.UnitySendMessage(AdGameObjectName, "onRenderSuccess", "");
												}
											}
										});
									}
								});
							}
						}
					}
				});

				// 设置dislike弹窗监听
				ad.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
					@Override
					public void onDislikeWindowShow() {
					}

					@Override
					public void onDislikeItemClick(String reason) {
					}

					@Override
					public void onDislikeWindowClose() {
						if (models!=null) {
							// Scans backward so removing an entry does not shift the ones still to
							// be checked; every entry matching this ad is removed.
							for (int i = models.size() - 1; i >= 0; i--) {
								if (models.get(i).ad.equals(ad)) {
									models.remove(i);
								}
							}
						}
						Close();
					}
				});

				frameLayout.setAlpha(1F);
				Log.d("信息流load", "render6");
				// The express view is added right after render(), so onAdRenderSuccess may find it
				// already inside frameLayout, which its parent check allows.
				ad.render();

				// 先清空再添加广告view
				frameLayout.removeAllViews();
				// 将广告内容View添加到FrameLayout
				frameLayout.addView(ad.getExpressAdView());

				Log.d("信息流load", "getExpressAdView7");
			}
		});
	}
//设置广告view
	public ViewGroup GetExpressView() {
		// Replaces the overlay container the same way ShowNativeAd does and hands the new one to
		// the caller.
		if (mExpressFeedLayout != null ){
			removeViewFromRootView(WXEntryActivity.app, mExpressFeedLayout);
		}
		mExpressFeedLayout = getFrameLayout(WXEntryActivity.app);
		return mExpressFeedLayout;
	}

	//原生不用后销毁处理
	public void removeViewFromRootView(Activity activity, View view) {
		// Does nothing when the activity, view or content root is missing.
		if (activity == null || view == null) {
			return;
		}
		ViewGroup rootView = getRootLayout(activity);
		if (rootView == null) {
			return;
		}
		rootView.removeView(view);
	}

	/**
	 * Screen width and real height recorded by the latest getFrameLayout call; the render callback
	 * uses w for the ad's width.
	 */
	public int w = 0;
	public int h = 0;
	// 获取一个位于activity上方的FrameLayout
	public ViewGroup getFrameLayout(Activity activity) {
		if (activity == null) {
			return null;
		}

		FrameLayout frameLayout = new FrameLayout(activity);

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;

		w = UIUtils.getScreenWidth(activity);
		h = UIUtils.getRealHeight(activity);
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; //注意高度
		layoutParams.width = w;
		layoutParams.topMargin = 0;
		layoutParams.bottomMargin = 0;
		layoutParams.leftMargin = 0;
		layoutParams.rightMargin = 0;
		frameLayout.setLayoutParams(layoutParams);

		ViewGroup rootView = getRootLayout(activity);
		rootView.addView(frameLayout);
		return frameLayout;
	}

	public ViewGroup getRootLayout(Activity activity) {
		if (activity == null) {
			return null;
		}
		// The android.R.id.content view, which is where the overlay containers are attached and
		// removed.
		return activity.findViewById(android.R.id.content);
	}

	//关闭广告
	public void Close() {
		WXEntryActivity.app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Only the container's children are cleared; the container stays on the content
				// view until the next show or GetExpressView replaces it. Unity is notified and a
				// refill load starts.
				if (mExpressFeedLayout!=null) {
					mExpressFeedLayout.removeAllViews();
					WXEntryActivity.mUnityPlayer.UnitySendMessage(AdGameObjectName, "CloseCallBack", "");
					Load();
				}
			}
		});


	}

	//设置不能显示
	public static void CloseAdForInterstitialFullAd() {
		// Uses the static instance directly, so Instance() must have created it before this is
		// called.
		canShow = false;
		instance.Close();
	}

	//显示，就是把不显示改为显示而已
	public static void ShowAdForInterstitialFullAd(){
		// Only clears the gate; nothing is displayed until ShowNativeAd is called again.
		canShow = true;
	}

	//获取当前时间
	public String GetTimeStamp(){
		// Milliseconds since the epoch, as a decimal string, sent as the last field of the
		// impression payload.
		return String.valueOf(Calendar.getInstance().getTimeInMillis());//精确到毫秒
	}

	/**
	 * Pairs one loaded response with the code and ecpm of the slot it was requested from.
	 */
	public class BDNativeModel{
		public ExpressResponse ad = null;
		public String adName = "";
		public String adAdn = "";
		public String adCode = "";
		public int ecpm = 0;
		public boolean isClose = false;
	}
}
