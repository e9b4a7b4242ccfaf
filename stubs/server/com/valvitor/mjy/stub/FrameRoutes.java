// Stand-in for the shop server's frame paths (login, captcha, member, home page, prestore summary, service page).
package com.valvitor.mjy.stub;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

public class FrameRoutes {
    static void register(ShopServer s) {
        JsonObject captchas = new JsonObject();
        s.db.add("captchas", captchas);
        SecureRandom random = new SecureRandom();

        s.route("page/home", req -> {
            JsonObject data = new JsonObject();
            data.add("page", s.array("homeElements"));
            return ShopServer.ok(data);
        });
        s.route("member/captcha", req -> {
            String phone = req.param("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return ShopServer.fail("手机号格式不正确");
            }
            String secret = s.db.get("signSecret").getAsString();
            if (!ShopServer.md5(secret + phone).equals(req.param("sign"))) {
                return ShopServer.fail("签名错误");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            captchas.addProperty(phone, code);
            JsonObject reply = ShopServer.ok(null);
            reply.addProperty("message", "验证码已发送");
            return reply;
        });
        s.route("member/login", req -> {
            String phone = req.param("phone");
            String password = req.param("password");
            JsonObject user = phone == null ? null : s.find("users", "phone", phone);
            if (user == null) {
                return ShopServer.fail("该手机号未注册");
            }
            boolean isCode = password != null && password.matches("\\d{6}");
            if (isCode ? !captchas.has(phone) || !password.equals(captchas.get(phone).getAsString())
                    : !user.get("password").getAsString().equals(password)) {
                return ShopServer.fail(isCode ? "验证码错误" : "密码错误");
            }
            captchas.remove(phone);
            JsonObject reply = member(s, user);
            reply.addProperty("token", s.newSession(user.get("memberId").getAsString()));
            return ShopServer.ok(reply);
        });
        s.route("member/info", req -> ShopServer.ok(member(s, req.requireUser())));
        s.route("prestore/summary", req -> ShopServer.ok(account(s, req.requireUser().get("memberId").getAsString())));
        s.route("cs/page", req -> s.db.get("csPage").getAsString().getBytes(StandardCharsets.UTF_8));
    }

    /** The member's prestore account; a member without one gets a zero account. */
    static JsonObject account(ShopServer s, String memberId) {
        JsonObject account = s.find("prestores", "memberId", memberId);
        if (account == null) {
            account = new JsonObject();
            account.addProperty("memberId", memberId);
            for (String money : OrderRoutes.MONEY) {
                account.addProperty(money, 0L);
            }
            s.array("prestores").add(account);
        }
        return account;
    }

    /** The member as the app sees it: without the password, signed in only if today. */
    static JsonObject member(ShopServer s, JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.addProperty("signinStatus", PointsRoutes.signed(s, user) ? "1" : "0");
        return copy;
    }
}
