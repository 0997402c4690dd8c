/*
 * Runs a phone-number login screen that signs in with a password or with a text or voice
 * verification code, and binds a phone to a third-party account when isBind is set. Requesting a
 * code validates the phone and asks the server whether a captcha is required. If so, a local
 * captcha page loads in the WebView, and its script calls back through CaptchaJsBridge before
 * getVerifyCode runs. A sent code starts a one-second RxTimer countdown in action that keeps the
 * send controls disabled. The login button stays disabled until the agreement toggle is on, and a
 * successful login posts LoginSuccessEvent, tidies the activity stack and closes this screen.
 */
package com.pellerex.ai.ui.common.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.pellerex.ai.R;
import com.pellerex.ai.api.API;
import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.api.UserApi;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.api.bean.RefreshRecommendEvent;
import com.pellerex.ai.api.exception.BizException;
import com.pellerex.ai.base.BaseViewModel;
import com.pellerex.ai.base.BasesActivity;
import com.pellerex.ai.constant.AppConstants;
import com.pellerex.ai.databinding.ActivityLoginBinding;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.data.event.LoginSuccessEvent;
import com.pellerex.ai.data.api.event.LoginPageCloseEvent;
import com.pellerex.ai.ui.widget.CommonDialog;
import com.pellerex.ai.util.ActivityNavigator;
import com.pellerex.ai.util.ActivityStackManager;
import com.pellerex.ai.util.ShareHelper;
import com.pellerex.ai.util.RxTimer;
import com.pellerex.ai.util.SpUtils;
import com.pellerex.ai.util.StringUtils2;
import com.pellerex.ai.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/login/LoginActivity")
public class LoginActivity extends BasesActivity<ActivityLoginBinding, BaseViewModel> implements RxTimer.ActionCallback {
	
	public static final int QQ = 3;

	public static final int SinaWeibo = 2;

	public static final int Wechat = 10;
	public String accessToken;
	private boolean isBind;// 是否第三方绑定手机号
	private boolean isQuickThird;
	private ObservableBoolean showOtherLogin = new ObservableBoolean();
	/**
	 * True selects password login, false selects code login; login reads it to choose the request
	 * and the empty-field message.
	 */
	private ObservableBoolean loginWay = new ObservableBoolean();
	private boolean needCollect;
	private boolean everAgreement = false;
	private String phone;//手机号
	private boolean isVoiceCode = false;//是否语音重发
	private boolean isShowVoiceCode = false;//是否显示语音验证码按钮
	public String openId;
	public String platform;
	private RxTimer mRxTimer = new RxTimer();
	/**
	 * Seconds left in the countdown; set to 59 when a code is sent and lowered by one in action on
	 * each tick.
	 */
	private int mSecond;
	/**
	 * Timer interval in milliseconds passed to startInterval.
	 */
	private final int SECOND = 1000;


	@Override
	protected int loadViewLayout(Bundle savedInstanceState) {
		return R.layout.activity_login;
	}

	@Override
	public void initView() {
		ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().init();
		binding.setLoginMode(loginWay);
		binding.setAgreed(showOtherLogin);
		needCollect = getIntent().getBooleanExtra("needCollect", false);
		binding.tvGetCode.setEnabled(true);
		binding.tvAgreement.setText("登录即表明同意");
		// LinkMovementMethod is needed for the ClickableSpan links in the agreement text to
		// receive taps.
		binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
		binding.tvAgreement.setText(getAgreementSpan());
		if (everAgreement) {
			binding.cbDoor.setImageResource(R.mipmap.image_login_door_one);
		}
		switchLoginBt();
		initAliyunSMS();

	}

	private void initAliyunSMS() {
		WebSettings settings = binding.webView.getSettings();
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 添加js交互接口类，并起别名 testInterface
		binding.webView.addJavascriptInterface(new CaptchaJsBridge(this), "testInterface");
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		binding.webView.setBackgroundColor(ContextCompat.getColor(this, R.color.clear));
		// setAlpha takes 0 to 255, so 125 leaves the background about half transparent.
		binding.webView.getBackground().setAlpha(125);
		binding.webView.setWebViewClient(new WebViewClient() {
			
			@SuppressWarnings("all")
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every navigation stays inside this WebView; returning true marks the URL as
				// handled here.
				view.loadUrl(url);
				return true;
			}
		});
	}

	// 供验证码页面调用的js交互接口
	public class CaptchaJsBridge{
		
		Activity activity;
		
		CaptchaJsBridge(Activity activity){
			this.activity = activity;
		}
		
		/**
		 * Called from the page script; JavascriptInterface methods run off the UI thread, so view
		 * changes are posted with runOnUiThread.
		 */
		@JavascriptInterface
		public void closeWebView(){
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					binding.webView.setVisibility(View.GONE);
					hideDialog();
				}
			});
		}
		
		/**
		 * Receives the captcha result as a JSON string and hands its data and callback name to
		 * getVerify on the UI thread.
		 */
		@JavascriptInterface
		public void getVerifyResult(String json) throws JSONException {
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					try {
						// Both "data" and "callback" must be present. If either is missing,
						// getString throws, the exception is printed, the loading dialog is
						// hidden, and no code is requested.
						JSONObject jsonObject = new JSONObject(json);
						String data = jsonObject.getString("data");
						String callback = jsonObject.getString("callback");
						getVerify(callback,data);
					} catch (Exception e) {
						e.printStackTrace();
						hideDialog();
					}
				}
			});

		}
	}


		/**
		 * Requests a voice or text code for the stored phone according to isVoiceCode, passing the
		 * captcha data; an empty callback, as on the direct path from onCaptchaConfig, means no
		 * page function is called.
		 */
		private void getVerify(String callback,String data) {
			UserApi.getInstance().getVerifyCode(phone, isVoiceCode,data, new ResponseListener<String>() {
				
				@Override
				public void onSuccess(String result) {
					hideDialog();
					if(StringUtils2.isNotEmpty(callback)) {
						myEvaluateJavascript(callback,true,true);
					}
					// Only in the test environment is the raw server result shown as a toast.
					if (API.env == API.ApiEnv.test) {
						ToastUtils.showShortCenter(result);
					}
					// Voice mode counts down on the voice row; text mode hides that row and counts
					// down on tvGetCode.
					if(isVoiceCode){
						binding.tvVoiceTip.setText("语音验证码已发送");
						binding.tvVoiceCode.setText("(60s)");
					}else{
						binding.llVoiceCode.setVisibility(View.INVISIBLE);
						binding.tvGetCode.setText("60s");
					}

					// All three send controls stay disabled until action ends the countdown.
					binding.tvVoiceTip.setEnabled(false);
					binding.tvVoiceCode.setEnabled(false);
					binding.tvGetCode.setEnabled(false);

					// With one-second ticks, action shows 59s down to 0s and restores the controls
					// on the tick where mSecond has dropped below zero.
					mSecond = 59;
					mRxTimer.startInterval(SECOND, LoginActivity.this);
				}
				
				@Override
				public void onError(Exception error) {
					hideDialog();
					// With a callback, BizException code 40002 is reported to the page with both
					// results false and the WebView kept visible; any other error, or an empty
					// callback, hides the WebView.
					if(error instanceof BizException && StringUtils2.isNotEmpty(callback)) {
						if(((BizException)error).getCode() == 40002) {
							myEvaluateJavascript(callback,false,false);
						}else {
							binding.webView.setVisibility(View.GONE);
						}
					}else {
						binding.webView.setVisibility(View.GONE);
					}
				}

				@Override
				public void onMessage(String message) {
					ResponseDispatcher.dispatchMessage(this, message);
				}
			});
		}
		
	/**
	 * Builds a JSON object with captchaResult and bizResult, makes the WebView visible, and calls
	 * the named page function with that JSON as one single-quoted string; the call is posted to
	 * the view's queue so it runs after the visibility change.
	 */
	private void myEvaluateJavascript(String callback,boolean captchaResult,boolean bizResult) {
		try {
			JSONObject resp = new JSONObject(); 
			resp.put("captchaResult", captchaResult);
			resp.put("bizResult", bizResult);
			String json = resp.toString();
			binding.webView.setVisibility(View.VISIBLE);
			binding.webView.post(new Runnable() {
				
				@Override
				public void run() {
					binding.webView.evaluateJavascript("javascript:" + callback + "('" + escapeJavaScriptString(json) + "')", null);
				}
			});
		} catch (JSONException e) {
		  e.printStackTrace();
		}
	}
	
	/**
	 * Example: {"captchaResult":true,"bizResult":true} becomes
	 * {\"captchaResult\":true,\"bizResult\":true}, which JavaScript reads back inside the single
	 * quotes as the original JSON text.
	 */
	private String escapeJavaScriptString(String jsonString) {
	    return jsonString.replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r").replace("\"", "\\\"");
	}

	// 开启验证码时先加载验证页面，否则直接获取验证码
	public void onCaptchaConfig(JSONObject config) {
		// A missing enable key and enable set to false both skip the captcha and request the code
		// with an empty callback and data.
		if(config.has("enable")){
			if(config.optBoolean("enable")){
				showDialog();
				// The loading dialog stays up until getVerify's listener, or the captcha page
				// closing or failing, calls hideDialog.
				binding.webView.loadUrl("file:///android_asset/index.html");
			}else{
				getVerify("","");
			}
		}else{
			getVerify("","");
		}	
	}

	@Override
	public void initEvent() {
		ShareHelper.Companion.setClickListener(binding.btnLogin, v -> login());
		ShareHelper.Companion.setClickListener(binding.tvVoiceCode,v -> {
			CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this);
			builder.setMessage("我们将以电话方式告知您6位数字验证码，请注意接听");
			builder.setTitle("获取语音验证码");
			builder.setLayoutRes(R.layout.dialog_voice_code_tip);

			showNormalDialog(builder, new LoginClickListener(this));
		});
	}

	/**
	 * Sets voice mode before the shared phone check and captcha path, so getVerify and action
	 * update the voice controls.
	 */
	void onVoiceCodeClick(View view) {
		isVoiceCode = true;
		getVerify();
	}

	private void login() {
		phone = binding.etPhone.getText().toString();
		// Only emptiness and length are checked, so any 11-character input passes.
		if (StringUtils2.isEmpty(phone) || phone.length() != 11) {
			ToastUtils.showShort("请输入正确的手机号");
			return;
		}
		boolean byPwd = loginWay.get();
		// etCode holds the password or the code, depending on loginWay.
		String password = binding.etCode.getText().toString();
		if(StringUtils2.isEmpty(password)){
			if(byPwd){
				ToastUtils.showShort("请输入正确的密码");
			}else {
				ToastUtils.showShort("请输入正确的验证码");
			}
			return;
		}
		if (byPwd){
			loginByPwd(phone,password);
		}else {
			// Disabled against repeat taps; onSuccess and onMessage enable it again, while onError
			// passes the error to ResponseDispatcher.
			binding.btnLogin.setEnabled(false);
			if(isBind){
				UserApi.getInstance().bindPhone(platform, accessToken, openId, phone,password, new ResponseListener<JSONObject>() {
					@Override
					public void onSuccess(JSONObject result) {
						// 绑定成功
						EventBus.getDefault().post(new LoginSuccessEvent());
						binding.btnLogin.setEnabled(true);
						ToastUtils.showShortCenter("绑定成功");
						Env.refreshEnv(false);
						// MainActivity is started only when the stack holds fewer than two
						// activities and none of them is MainActivity.
						if(ActivityStackManager.getInstance().size() < 2 && !ActivityStackManager.getInstance().hasActivity(MainActivity.class)){
							startActivity(MainActivity.class);
						}
						close();
					}
					@Override
					public void onMessage(String message) {
						binding.btnLogin.setEnabled(true);
					}
					@Override
					public void onError(Exception error) {
						ResponseDispatcher.dispatchError(this, error);
					}
				});
			}else{
				UserApi.getInstance().loginByPhone(phone, password, new ResponseListener<JSONObject>() {
					@Override
					public void onSuccess(JSONObject result) {
						binding.btnLogin.setEnabled(true);
						loginSuccess(result);
					}
		
					@Override
					public void onMessage(String message) {
						binding.btnLogin.setEnabled(true);
					}
		
					@Override
					public void onError(Exception error) {
						ResponseDispatcher.dispatchError(this, error);
					}
				});

			}
		}
	}
	
	private void loginByPwd(String phone,String password) {
		// handleLoginResult only forwards to loginSuccess, so password login finishes the same way
		// as code login.
		UserApi.getInstance().loginByPassword(phone, password, this::handleLoginResult);		
	}

	/**
	 * Timer tick: updates the countdown label for the current mode, then, once mSecond is below
	 * zero, stops the timer, restores the resend labels and enables and shows the send controls
	 * again.
	 */
	@Override
	public void action(long number) {
		if(isVoiceCode){
			binding.tvVoiceTip.setText("语音验证码已发送");
			binding.tvVoiceCode.setText("(" + mSecond + "s)");
		}else{
			binding.tvGetCode.setText(mSecond + "s");
		}

		if (mSecond < 0) {
			if(isVoiceCode){
				binding.tvVoiceTip.setText("没有收到验证吗？可尝试");
				binding.tvVoiceCode.setText("语音获取");
			}else{
				binding.tvGetCode.setText("重新发送");
			}
			mRxTimer.cancel();
			binding.tvGetCode.setEnabled(true);
			binding.tvVoiceTip.setEnabled(true);
			binding.tvVoiceCode.setEnabled(true);
			binding.llVoiceCode.setVisibility(View.VISIBLE);
			return;
		}
		--mSecond;
	}

	/**
	 * Posts LoginSuccessEvent, reloads each CommonWebActivity on the stack, refreshes Env,
	 * finishes LoginSelectActivity and CollectInfoActivity2 if present, starts MainActivity if
	 * absent, then closes.
	 */
	private void loginSuccess(JSONObject result) {
		EventBus.getDefault().post(new LoginSuccessEvent());
		for(Activity activity : ActivityStackManager.getInstance().getStack()){
			if(activity instanceof  CommonWebActivity){
				((CommonWebActivity)activity).reload();
			}
		}
		Env.refreshEnv(false);
		ToastUtils.showShortCenter("登录成功");
		if(ActivityStackManager.getInstance().hasActivity(LoginSelectActivity.class)){
			ActivityStackManager.getInstance().finishActivity(LoginSelectActivity.class);
		}
		if(ActivityStackManager.getInstance().hasActivity(CollectInfoActivity2.class)){
			ActivityStackManager.getInstance().finishActivity(CollectInfoActivity2.class);
		}
		if (!ActivityStackManager.getInstance().hasActivity(MainActivity.class)) {
			startActivity(MainActivity.class);
		}
		close();
	}

	/**
	 * Opens MainActivity only when the stack holds none of MainActivity, LoginSelectActivity and
	 * CollectInfoActivity2.
	 */
	private void start() {
		boolean hasMain = ActivityStackManager.getInstance().hasActivity(MainActivity.class);
		boolean hasLoginSelect = ActivityStackManager.getInstance().hasActivity(LoginSelectActivity.class);
		boolean hasCollectInfo = ActivityStackManager.getInstance().hasActivity(CollectInfoActivity2.class);
		if ((!hasMain && !hasLoginSelect && !hasCollectInfo)) {
			startActivity(MainActivity.class);
		}
	}

	private void isSubmitPreference() {
		ApiRequest.getInstance().checkPreferenceSubmitted(true, new ResponseListener<Boolean>(){

			@Override
			public void onSuccess(Boolean submitted) {
				if(!submitted){
					startActivity(CollectInfoActivity2.class);
				}else {
					boolean hasMain = ActivityStackManager.getInstance().hasActivity(MainActivity.class);
					if (!hasMain) {
						startActivity(MainActivity.class);
					}else {
						EventBus.getDefault().post(new RefreshRecommendEvent());
					}
				}
				close();
			}

			@Override
			public void onMessage(String message) {
				ResponseDispatcher.dispatchMessage(this,message);
			}

			@Override
			public void onError(Exception error) {
				ResponseDispatcher.dispatchError(this,error);
			}
		});
	}


	/**
	 * Each link opens CommonWebActivity with the URL and title as extras, drawn in a fixed blue
	 * without underline.
	 */
	private ClickableSpan clickAgreement(String title, String url) {
		return new ClickableSpan() {
			@Override
			public void onClick(@NonNull View view) {
				Bundle bundle = new Bundle();
				bundle.putString("CommonWebActivity_weburl", url);
				bundle.putString("CommonWebActivity_title", title);
				ActivityNavigator.startActivityWithExtras(LoginActivity.this, CommonWebActivity.class, false, bundle);
			}

			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(Color.parseColor("#2A74C5"));
				ds.setUnderlineText(false);
			}
		};
	}

	private SpannableString getAgreementSpan() {
		String agreementText = "登录即代表同意《触站AI用户协议》《触站AI隐私协议》";
		SpannableString span = new SpannableString(agreementText);

		// Each span starts at the opening bracket and covers 10 characters: bracket, 8-character
		// title and closing bracket. In the 27-character text the user agreement covers 7 to 17
		// and the privacy policy 17 to 27.
		span.setSpan(clickAgreement("触站AI用户协议", AppConstants.aiLicenseUrl),
				agreementText.indexOf("《触站AI用户协议"), agreementText.indexOf("《触站AI用户协议") + 10,
				Spanned.SPAN_INCLUSIVE_INCLUSIVE);

		span.setSpan(clickAgreement("触站AI隐私协议", AppConstants.privacyPolicyUrl),
				agreementText.indexOf("《触站AI隐私协议"), agreementText.indexOf("《触站AI隐私协议") + 10,
				Spanned.SPAN_INCLUSIVE_INCLUSIVE);

		return span;
	}

	@Override
	public void close() {
		super.close();
	}

	public void handleLoginResult(JSONObject result) {
		loginSuccess(result);
	}

	@Override
	public void onBackPressed() {
		// start runs before close so leaving by Back can still open MainActivity when none of the
		// three checked screens is on the stack.
		start();
		close();
		super.onBackPressed();
	}

	@Override
	public void exit() {
		// While the captcha WebView is visible or invisible, exit does nothing; only the GONE
		// state lets the base exit run.
		if(binding.webView.getVisibility() == View.GONE) {
			super.exit();
		}
	}


	public void onClick(View v) {
		switch (v.getId()){
			case R.id.btn_back:
				close();
				break;
			// Toggles agreement; only turning it on writes ever_agreement, and turning it off
			// writes nothing.
			case R.id.cb_door:{
				everAgreement = !everAgreement;
				if(everAgreement){
					binding.cbDoor.setImageResource(R.mipmap.image_login_door_one);
					SpUtils.put("ever_agreement", true);
				}else {
					binding.cbDoor.setImageResource(R.drawable.image_login_door);
				}
				switchLoginBt();
			}
			break;
			case R.id.btn_change_to_pwd:
				loginWay.set(false);
				switchLoginBt();
				break;
			case R.id.btn_to_login_change:
				// Records whether the voice row was showing so switchLoginBt can show it again,
				// then hides it for password mode, with the button enabled and dimmed according to
				// everAgreement.
				isShowVoiceCode = binding.llVoiceCode.getVisibility() == View.VISIBLE;
				binding.btnLogin.setEnabled(everAgreement);
				loginWay.set(true);
				binding.btnLogin.setAlpha(everAgreement ? 1f : 0.5f);
				binding.btnLogin.setClickable(true);
				binding.llVoiceCode.setVisibility(View.INVISIBLE);

				break;

				case R.id.btn_get_vetify:
					isVoiceCode = false;
					getVerify();
			default:
				break;
		}
	}

	private void switchLoginBt() {
		if (!everAgreement) {
			binding.btnLogin.setAlpha(0.5f);
			binding.cbDoor.setImageResource(R.drawable.image_login_door);			
		}else {
			binding.btnLogin.setAlpha(1f);
			binding.cbDoor.setImageResource(R.mipmap.image_login_door_one);		
		}
		
		//语音验证码如果之前显示了则不受其他条件影响
		if(isShowVoiceCode){
			binding.llVoiceCode.setVisibility(View.VISIBLE);
		}

		// Agreement gates the login button in both modes.
		binding.btnLogin.setEnabled(everAgreement);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Cancelling stops action from touching views after destruction; the WebView is then
		// destroyed and LoginPageCloseEvent posted.
		if (mRxTimer != null) {
			mRxTimer.cancel();
			mRxTimer = null;
		}
		binding.webView.destroy();
		EventBus.getDefault().post(new LoginPageCloseEvent());
	}
	
	/**
	 * Validates the phone like login, then asks whether a captcha is enabled; onCaptchaConfig
	 * either loads the captcha page or requests the code directly.
	 */
	private void  getVerify() {
		phone = binding.etPhone.getText().toString();
		if (StringUtils2.isEmpty(phone) || phone.length() != 11) {
			ToastUtils.showShort("请输入正确的手机号");
			return;
		}
		UserApi.getInstance().checkCaptchaEnabled(this::onCaptchaConfig);
	}
}
