/*
 * Shows the page from the "WebUrl" extra in a WebView under a title bar laid over a transparent
 * status bar. The launching intent is checked first, and the page closes at once if flag bit
 * 0x400000 is set. The title reads a loading label until the page finishes, then shows the page
 * title.
 */
package t.device.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.HashMap;
import java.util.Map;

import com.muslim.prayertimes.qibla.app.R;

public class WebPageActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 只记录 0x400000 标志位，存在时关闭页面
        if (getIntent() != null) {
            int flags = getIntent().getFlags();
            // Masking keeps only bit 0x400000, so every other flag leaves flags at 0.
            flags &= 0x400000;
            LogUtils.d("onCreate: flags:" + flags);
            if (flags != 0) {
                finish();
                return;
            }
        }


        String url = getIntent().getStringExtra("WebUrl");
        setContentView(R.layout.activity_web);

        BarUtils.setNavBarLightMode(this,false);
        // 设置状态栏全透明
        BarUtils.transparentStatusBar(this);


        TitleBar titleBar = findViewById(R.id.top_bar);
        // The status bar is transparent, so the bar is pushed below it by a top margin.
        BarUtils.addMarginTopEqualStatusBarHeight(titleBar);
        titleBar.setLeftColor(Color.WHITE);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {

            }

            // Only a tap on the title closes the page; the left and right clicks do nothing.
            @Override
            public void onTitleClick(View v) {
                //关闭activity
                ActivityUtils.finishActivity(WebPageActivity.this);
            }

            @Override
            public void onRightClick(View v) {

            }
        });

        WebView webView = findViewById(R.id.webView);
        // The custom User-Agent goes as an extra header on this loadUrl request.
        Map<String, String> headers = new HashMap<>();
        String userAgent = "Android Client";
        headers.put("User-Agent", userAgent);

        webView.loadUrl(url,headers);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A missing title, or one starting with "http" (usually just the page URL), shows
                // a fixed label instead.
                String title = webView.getTitle();
                titleBar.setTitle(title == null || title.startsWith("http") ? "信息" : title);
            }
        });
        // This placeholder stays until onPageFinished replaces it.
        titleBar.setTitle("加载中");

        //设置背景颜色 和titlebar一致
        findViewById(R.id.root).setBackground(titleBar.getBackground());
    }
}
