/*
 * Checks the loopback HTTP server end to end: each test starts a fresh ApiServer on a free port,
 * sends requests through call, and compares the JSON status or return code with the state the
 * server's Backend shows. The registration test must request an SMS code before registering,
 * because the code it submits is read back from the backend. The spot test sets up the account
 * directly on the backend before it posts orders.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Rules of the loopback api/spot server that the app's callers rely on. */
public class ApiServerTest {
    private ApiServer server;
    private String host;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        // start(0) returns the port it bound, so tests never collide on a fixed port.
        host = "http://127.0.0.1:" + server.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A non-null body turns the request into a JSON POST; a null body leaves it a plain GET.
     */
    private JSONObject call(String path, String jsonBody) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(host + path).openConnection();
        if (jsonBody != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream o = c.getOutputStream()) { o.write(jsonBody.getBytes(StandardCharsets.UTF_8)); }
        }
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void registrationNeedsTheIssuedSmsCodeThenLoginWorks() throws Exception {
        String phone = "13911112222";
        // The SMS key is the MD5 of the action, phone and today's date, so it is only valid on the
        // day it is computed.
        String key = Backend.md5("action=reg&account=" + phone + "&date=" + new SimpleDateFormat("yyyyMMdd").format(new Date()));
        // A malformed key gets status 2 and issues no code.
        assertEquals(2, call("/api.php?s=Message/getregmsgcode/pnum/" + phone + "/key/0123", null).getIntValue("status"));
        assertEquals(0, call("/api.php?s=Message/getregmsgcode/pnum/" + phone + "/key/" + key, null).getIntValue("status"));
        String code = server.backend().lastSms("reg", phone);
        // Picks a six-digit code that is certain to differ from the issued one.
        String wrong = code.equals("000000") ? "111111" : "000000";
        // The registration body carries the MD5 of the SMS key rather than the key itself.
        String body = "{\"calias\":\"新用户\",\"type\":1,\"account\":\"" + phone + "\",\"pwd\":\"pw1\",\"key\":\"" + Backend.md5(key) + "\",\"vcode\":\"";
        assertEquals(4, call("/api.php?s=User/registerMulti", body + wrong + "\"}").getIntValue("status"));
        // A rejected registration (status 4) must not leave a usable account behind.
        assertNull(server.backend().login(phone, "pw1"));
        assertEquals(0, call("/api.php?s=User/registerMulti", body + code + "\"}").getIntValue("status"));
        assertNotNull(server.backend().login(phone, "pw1"));
        assertNull(server.backend().login(phone, "pw2"));
    }

    @Test
    public void spotEntrustIsRefusedBeyondUsableFunds() throws Exception {
        Backend b = server.backend();
        Backend.SpotAccount a = b.openSpot("11010519900101123X", "张三", "13911112222", "6217000011112222", "SPDB", "");
        b.charge(a, new java.math.BigDecimal("1000"));
        b.sign(a, "13911112222");
        b.transfer(a, true, new java.math.BigDecimal("1000"));
        String url = "/SpotGoldEntrust.action?idno=" + a.idNo;
        // 100 units at price 300 exceed the transferred funds and come back with returnCode
        // EGG0002.
        JSONObject big = call(url, "{\"AgreementNo\":\"3\",\"BusinessWay\":\"1\",\"KaratEvenFlag\":\"0\",\"EntrustPrice\":\"300\",\"EntrustAmount\":\"100\"}");
        assertEquals("EGG0002", big.getJSONObject("IASPDB").getJSONObject("PLAIN").getJSONObject("HEAD").getString("returnCode"));
        JSONObject small = call(url, "{\"AgreementNo\":\"3\",\"BusinessWay\":\"1\",\"KaratEvenFlag\":\"0\",\"EntrustPrice\":\"300\",\"EntrustAmount\":\"10\"}");
        assertEquals("AAAAAAA", small.getJSONObject("IASPDB").getJSONObject("PLAIN").getJSONObject("HEAD").getString("returnCode"));
        // The refused order added no volume, so agreement "3" holds exactly the 10 units of the
        // accepted order.
        assertEquals(10, a.holds.get("3").buyVol);
    }
}
