/*
 * Requests reach serve, which checks paths in a fixed order: a captcha image under
 * /v1/verifycode/get/ (an unknown key draws "----"), then the market's apk path, then the handler
 * map, else 404. A handler's result becomes Data with Code 0, an ApiError fills Code and Msg, and
 * any other RuntimeException gives a 500 with its text. Form fields merge the query string and the
 * body, so a body field overwrites a query field of the same name. Login removes its captcha key
 * before comparing, so each key allows one attempt, right or wrong. start must run before stop.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's HTTP API servers (svrUrl, quoteUrl and the broker's apiUrl), which can't
 * be had here: one small HTTP server on loopback that answers the paths the app calls from the
 * state in {@link Market}, in the envelope {"Code":0,"Msg":"","Data":...}. Requests are form
 * posts; the login token comes in the "Token" header.
 */
public class ApiServer {

    /** A refusal that the envelope carries as Code and Msg. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One path's work: the form fields and the caller's account (null for a visitor) in, Data out. */
    public interface Handler {
        Object handle(Map<String, String> form, Market.Account account);
    }

    public final Market market;
    private final Map<String, Handler> handlers = new HashMap<>();
    /** Captcha key to the code that its image shows. */
    public final Map<String, String> captchas = new ConcurrentHashMap<>();
    private final Random random = new Random(7);
    private HttpServer server;

    public ApiServer(Market market) {
        this.market = market;
        on("/v1/software/get/update", (f, a) -> market.updateInfo());
        on("/v1/environmental/get/brokerinfo/v1", (f, a) -> market.broker(f.get("BrokerId")));
        on("/v1/software/get/ipinfo", (f, a) -> JSON.parseObject("{\"cid\":\"LOCAL\",\"cip\":\"127.0.0.1\",\"cname\":\"本机\"}"));
        on("/v1/verifycode/new", (f, a) -> {
            String key = UUID.randomUUID().toString().replace("-", "");
            captchas.put(key, String.valueOf(1000 + random.nextInt(9000)));
            return key;
        });
        on("/v1/user/login", (f, a) -> {
            String code = captchas.remove(String.valueOf(f.get("CaptchaKey")));
            if (code == null || !code.equalsIgnoreCase(f.get("VCode"))) {
                throw new ApiError(1002, "验证码错误");
            }
            return market.login(f.get("BrokerId"), f.get("Account"), f.get("Pwd"));
        });
        on("/v1/user/loginout", (f, a) -> {
            market.logout(f.get("Token"));
            return "ok";
        });
        on("/v1/user/tourist/login", (f, a) -> market.visitor());
        on("/v1/user/updatetime", (f, a) -> market.updateTime);
        on("/v1/user/all/exchange", (f, a) -> market.exchanges());
        on("/v1/user/all/contracts", (f, a) -> market.commodities());
    }

    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Starts on 127.0.0.1 at port (0: any free port) and returns the base URL. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/v1/verifycode/get/")) {
                String key = path.substring("/v1/verifycode/get/".length()).replace(".png", "");
                reply(exchange, 200, "image/png", captchaImage(captchas.getOrDefault(key, "----")));
                return;
            }
            if (path.equals(market.apkPath)) {
                reply(exchange, 200, "application/vnd.android.package-archive", market.apk());
                return;
            }
            Handler handler = handlers.get(path);
            if (handler == null) {
                reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> form = form(exchange);
            JSONObject envelope = new JSONObject(true);
            try {
                Object data = handler.handle(form, market.account(exchange.getRequestHeaders().getFirst("Token")));
                envelope.put("Code", 0);
                envelope.put("Msg", "");
                envelope.put("Data", data);
            } catch (ApiError e) {
                envelope.put("Code", e.code);
                envelope.put("Msg", e.getMessage());
            }
            reply(exchange, 200, "application/json; charset=utf-8", envelope.toJSONString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        StringBuilder text = new StringBuilder();
        if (exchange.getRequestURI().getRawQuery() != null) {
            text.append(exchange.getRequestURI().getRawQuery());
        }
        try (InputStream in = exchange.getRequestBody()) {
            byte[] body = Market.readAll(in);
            if (body.length > 0) {
                text.append('&').append(new String(body, StandardCharsets.UTF_8));
            }
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : text.toString().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] captchaImage(String code) throws IOException {
        BufferedImage image = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xEEF2F7));
        g.fillRect(0, 0, 120, 48);
        g.setColor(new Color(0x1F3A93));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 30));
        g.drawString(code, 22, 35);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
