/*
 * Shows a full-screen, title-less dialog that loads a URL in a WebView under a top bar with back
 * and close buttons. The constructor stores the payment arguments, URL-decodes the address and
 * points the shared global context at the owning activity. Each show() call builds the view tree
 * through createContentView, which calls createTopBar and starts the page load. Closing through
 * dismiss() first asks the result notifier to process the transaction result and then closes the
 * dialog.
 */
package mm.purchasesdk.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import mm.purchasesdk.PayInfo;
import mm.purchasesdk.util.GlobalContext;
import mm.purchasesdk.util.SdkLogger;

public class WebViewDialog extends BaseDialog {

	Handler handler;//交易消息的处理返回
	PayInfo payInfo;//支付参数包
	RelativeLayout contentLayout;
    private final String TAG = "WebViewLayout";
	WebView webView;//ui webView控件
	ProgressBar progressBar;//进度条控件
	private  Handler uiHandler;
	private  Drawable background;
	private  final int backId = 1;
	private  final int closeId = 2;
	/**
	 * Holds the address after it has been URL-decoded in the constructor, and is loaded by
	 * createContentView.
	 */
	private String url; // 默认加载的地址
	int type; // 当前选中的地址的类型
	
	HashMap params;
	public WebViewDialog(Context context,PayInfo payInfo,Handler handler ,Handler uiHandler,String murl,int mtype,HashMap mparams){
		super(context, android.R.style.Theme);
		// The context must be an Activity, because the cast throws ClassCastException for any
		// other context.
		setOwnerActivity((Activity)context);
		// The window feature has to be requested before any content is set, and content is first
		// set in show().
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// The global context is replaced only when it is not already this dialog's activity,
		// because show() later builds every view from it.
		if (GlobalContext.getContext() != null && GlobalContext.getContext()== getOwnerActivity()) {
			
		} else {
			GlobalContext.setContext(context);
		}
		this.handler = handler;
		this.uiHandler = uiHandler;
		this.payInfo = payInfo;
		// url解码，失败时沿用原地址
		try {
			// Decoding turns "a%2Fb+c" into "a/b c". If UTF-8 is reported as unsupported, the
			// still-encoded string is kept.
			murl = URLDecoder.decode(murl, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		this.url = murl;
		
		
		SdkLogger.debug(TAG, "murl ="+murl);
		this.type = mtype;
		this.params = mparams;
		// Loads the background from a bundled asset, and leaves it null when the bitmap cannot be
		// loaded.
		if(background == null)
		{
			Bitmap bmp = UiResources.loadBitmap(GlobalContext.getContext(),"mmiap/image/vertical/bg.png");
			if (bmp!=null)
			{
				background = new BitmapDrawable(bmp);
			}
		}
	}
	
	
    /**
     * 创建Ui控制的topbar
     */
    public  View createTopBar(Context context,ImageView leftBtn,ImageView rightBtn,View.OnClickListener btnClickListener)
    {
        RelativeLayout topBar = new RelativeLayout(context);
        RelativeLayout.LayoutParams topBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        topBar.setPadding(0, UiResources.topBarPaddingTop, 0, UiResources.topBarPaddingBottom);
        topBar.setLayoutParams(topBarParams);
        topBar.setBackgroundDrawable(titleBarBackground);
        //左边返回按钮
        ImageView backButton = new ImageView(context);
        // The back button gets tag 0 and id backId, and the close button gets tag 1 and id
        // closeId. Both share the one click listener passed in.
        backButton.setTag(0);
        backButton.setId(backId);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        backButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        backButton.setBackgroundColor(Color.TRANSPARENT);
        backButton.setImageBitmap(backBitmap);
        backButton.setPadding(5, 0, 0, 0);
        backButton.setOnClickListener(btnClickListener);
        topBar.addView(backButton, lp);
        
        RelativeLayout.LayoutParams logoparams;
        // On screens with a scale below 1, the logo is fixed at 110x40 pixels. Otherwise it keeps
        // its natural size.
        if(GlobalContext.scale<1){
        	logoparams = new RelativeLayout.LayoutParams(110,40);
        }else {
        	logoparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        logoparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ImageView logoimg = new ImageView(context);
        logoimg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        logoimg.setImageBitmap(UiResources.loadImage(GlobalContext.getContext(), "mmiap/image/vertical/logo1.png"));
        topBar.addView(logoimg,logoparams);
        
        //右边图标
        ImageView rightbt = new ImageView(context);
        rightbt.setTag(1);
        RelativeLayout.LayoutParams rightbtLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rightbtLp.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
        rightbtLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
        rightbt.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        rightbt.setId(closeId);
        rightbt.setBackgroundColor(Color.TRANSPARENT);
        rightbt.setImageBitmap(closeBitmap);
        rightbt.setPadding(0, 0, 5, 0);
        rightbt.setOnClickListener(btnClickListener);
        topBar.addView(rightbt,rightbtLp);
        
        return topBar;
    }
    
	private ImageView leftButton;
	private ImageView rightButton;
	
	private View.OnClickListener clickListener = new ButtonClickListener(this);
	/**
	 * 触发关闭 sdk的界面
	 */
    @Override
    public void dismiss()
    {
		// The notifier is triggered before the window closes, so the transaction result is
		// processed as the dialog goes away.
		ResultNotifier.getInstance().processResult();//触发通知立即process交易结果
		super.dismiss();
	
    }
	/**
	 * 创建ui界面
	 */
	public View createContentView(Context context)
	{
        contentLayout = new RelativeLayout(context);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        contentLayout.setLayoutParams(lp2);

		// 创建顶部操作bar
        RelativeLayout.LayoutParams tpbar_layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        tpbar_layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        View topBar = createTopBar(context,leftButton,rightButton,clickListener);
        // The top bar needs this id before the web view's BELOW rule can place the page under it.
        final int tpbarId = 10001;
        topBar.setId(tpbarId );
        contentLayout.addView(topBar, tpbar_layout);
        
        RelativeLayout.LayoutParams webview_layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        webview_layout.addRule(RelativeLayout.BELOW,tpbarId);
        
        // 创建webview展现区域
       
        webView = new WebView(context);
        webView.setBackgroundColor(Color.WHITE);
        
        LinearLayout.LayoutParams mParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        
        // These LinearLayout params are replaced when the view is added with webview_layout below.
        webView.setLayoutParams(mParams1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocus();
        contentLayout.addView(webView, webview_layout);
        
        // 进度条
        progressBar = new ProgressBar(context);
        RelativeLayout.LayoutParams mParams = new 
        		RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mParams .addRule(RelativeLayout.CENTER_IN_PARENT);
        // The progress bar is added after the web view, so it is drawn centred on top of the page.
        contentLayout.addView(progressBar, mParams );
        
        // 加载页面的接口
        webView.setWebViewClient(new PageLoadClient(this,mParams ));
        
        
        webView.setWebChromeClient(new ChromeClient(this));
        // A failed load is only logged, and the layout is still returned with an empty web view.
        try {
            webView.loadUrl(url);
        }
        catch(final Exception ex) {
        	SdkLogger.error("webview", "error" + ex);
        	
        }
        
        return contentLayout;
	}

	@Override
	public void show()
	{
		// The whole view tree is rebuilt from the global context on every show(). Because the
		// dialog is made non-cancelable, the back key does not close it.
		View contentView = this.createContentView(GlobalContext.getContext());
		this.setContentView(contentView);
        this.setCancelable(false);
		super.show();
	}
	
}
