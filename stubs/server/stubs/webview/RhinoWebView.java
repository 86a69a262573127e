/*
 * Stand-in for WebView's JavaScript engine (the host's part; Robolectric's WebView runs none): a shadow that
 * evaluates the scripts of a loaded asset page with Rhino, binds the registered JavaScript
 * interfaces into the page's scope, and runs "javascript:" URLs and evaluateJavascript there. A
 * web page it can't fetch gets a scope with the interfaces only. As on a device, a page sees an
 * interface's methods marked @JavascriptInterface, whatever the access of its class.
 */
package stubs.webview;

import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs an asset page's inline and src scripts with Rhino in a fresh scope that holds the
 * registered interfaces, then evaluates later "javascript:" URLs and evaluateJavascript calls in
 * that scope; any other URL gets the interfaces but no page content.
 */
@Implements(WebView.class)
public class RhinoWebView extends ShadowWebView {
    private static final String ASSETS = "file:///android_asset/";
    private static final Pattern SCRIPT = Pattern.compile("<script([^>]*)>(.*?)</script>", Pattern.DOTALL);
    private static final Pattern SRC = Pattern.compile("src=\"([^\"]+)\"");

    @RealObject
    private WebView realWebView;
    private final Map<String, Object> interfaces = new LinkedHashMap<>();
    private Scriptable scope;

    @Implementation
    @Override
    protected void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        interfaces.put(name, object);
        // Binds into the page already loaded at once, unlike Android, where an added interface
        // appears only after the next page load.
        if (scope != null) bind(name, object);
    }

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        if (url.startsWith("javascript:")) {
            eval(url.substring("javascript:".length()));
        } else {
            loadPage(url.startsWith(ASSETS) ? url.substring(ASSETS.length()) : null);
        }
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        Object result = eval(script);
        // Called synchronously with Rhino's string form, so a JavaScript string comes back
        // unquoted, unlike Android, which delivers a JSON-encoded value later.
        if (callback != null) callback.onReceiveValue(result == null ? "null" : Context.toString(result));
    }

    private void loadPage(String path) {
        Context cx = ContextFactory.getGlobal().enterContext();
        try {
            cx.setOptimizationLevel(-1);
            scope = cx.initStandardObjects();
            for (Map.Entry<String, Object> e : interfaces.entrySet()) bind(e.getKey(), e.getValue());
            if (path == null) return; // a web page: no scripts to run here
            String page = asset(path);
            String dir = path.contains("/") ? path.substring(0, path.lastIndexOf('/') + 1) : "";
            Matcher m = SCRIPT.matcher(page);
            while (m.find()) {
                Matcher src = SRC.matcher(m.group(1));
                String code = src.find() ? asset(dir + src.group(1)) : m.group(2);
                cx.evaluateString(scope, code, path, 1, null);
            }
        } finally {
            Context.exit();
        }
        if (getWebViewClient() != null) getWebViewClient().onPageFinished(realWebView, ASSETS + path);
    }

    private void bind(String name, Object object) {
        Context cx = ContextFactory.getGlobal().enterContext();
        try {
            ScriptableObject bridge = (ScriptableObject) cx.newObject(scope);
            for (Method method : object.getClass().getMethods()) {
                if (!method.isAnnotationPresent(JavascriptInterface.class)) continue;
                method.setAccessible(true);
                bridge.put(method.getName(), bridge, new BaseFunction() {
                    @Override
                    public Object call(Context context, Scriptable where, Scriptable self, Object[] args) {
                        Class<?>[] types = method.getParameterTypes();
                        Object[] params = new Object[types.length];
                        for (int i = 0; i < types.length && i < args.length; i++) params[i] = Context.jsToJava(args[i], types[i]);
                        try {
                            return Context.javaToJS(method.invoke(object, params), where);
                        } catch (ReflectiveOperationException e) {
                            throw Context.throwAsScriptRuntimeEx(e);
                        }
                    }
                });
            }
            ScriptableObject.putProperty(scope, name, bridge);
        } finally {
            Context.exit();
        }
    }

    private Object eval(String script) {
        if (scope == null) return null;
        Context cx = ContextFactory.getGlobal().enterContext();
        try {
            cx.setOptimizationLevel(-1);
            return cx.evaluateString(scope, script, "javascript", 1, null);
        } finally {
            Context.exit();
        }
    }

    private static String asset(String path) {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("no asset " + path, e);
        }
    }
}
