/*
 * Makes web pages fit the screen width. Once a page finishes loading, it injects two scripts that
 * set every img and video to 100% width with automatic height. It also keeps clicked links loading
 * inside the same WebView.
 */
package app.network;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ImageFitWebViewClient extends WebViewClient {
    private final WebView webView;

    public ImageFitWebViewClient(WebView webView) {
        this.webView = webView;
    }

    private void fitImages() {
        String jsCode = "javascript:(function(){"
                //这里的作用是改变图片的大小
                + "var objs = document.getElementsByTagName('img'); "
                + "for(var i=0;i<objs.length;i++)  "
                + "{"
                + "var img = objs[i];       "
                + "img.style.width = '100%'; "
                + "img.style.height = 'auto'; "
                + "}"
                + "})()";
        // Loading a javascript: URL runs the script in the page already shown rather than
        // navigating away.
        webView.loadUrl(jsCode);
    }

    private void fitVideos() {
        String jsCode = "javascript:(function(){"
                //这里的作用是改变视频的大小
                + "var objs = document.getElementsByTagName('video'); "
                + "for(var i=0;i<objs.length;i++)  "
                + "{"
                + "var video = objs[i];       "
                + "video.style.width = '100%'; "
                + "video.style.height = 'auto';  "
                + "}"
                + "})()";
        webView.loadUrl(jsCode);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fitImages();
        fitVideos();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //重定义跳转拦截行为
        view.loadUrl(url);
        // Returning true tells the WebView the link was handled here, so the loadUrl above keeps
        // navigation in this view instead of handing it to the system.
        return true;
    }
}
