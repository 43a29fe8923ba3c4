/*
 * Calls the HTTP helper directly against the stub server, which is started once for the class. A
 * GET returns JSON that Gson turns into city beans. A run of failing GETs must finish inside a
 * timeout. A form POST over HTTPS creates an account, and two login POSTs must then see it. The
 * pairs and json helpers build the form fields and parse the replies, so each test reads as
 * request, reply and field checks.
 */
package com.talvedex.android.net;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.talvedex.android.databean.CityBean;
import com.talvedex.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

    private static final String LOGIN = "http://service.example/paxy_cms4m//retailUserManager/userLoginToInterface.action";

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void cityListOfAProvinceParsesIntoCityBeans() {
        // As SetClassDialogActivity asks for the cities of a province.
        String json = new HttpUtil().get("http://server.example/paxy_cms4m//city/list.action?pid=130000");
        // The anonymous TypeToken subclass keeps the generic List<CityBean> type at runtime, so
        // Gson builds CityBean elements instead of maps.
        List<CityBean> cities = new Gson().fromJson(json, new TypeToken<List<CityBean>>() { }.getType());
        assertEquals(2, cities.size());
        assertEquals("石家庄市", cities.get(0).getLocationName());
        assertEquals("130000", cities.get(0).getParentId());
    }

    @Test(timeout = 20000)
    public void failedRequestsGiveTheirConnectionBack() {
        // The shared client holds two connections per host: a third request must not wait forever.
        for (int i = 0; i < 5; i++) {
            // A missing endpoint must make get return null rather than throw, and each pass must
            // also free its connection so the next of the five can start.
            assertEquals(null, new HttpUtil().get("http://books.example/no/such/endpoint"));
        }
    }

    @Test
    public void userRegisteredOverHttpsCanLogIn() throws Exception {
        String[] form = {"userName", "newuser01", "userPass", "abc123", "userRealName", "赵小华", "province", "河北省",
            "city", "石家庄市", "district", "长安区", "schoolName", "长安区实验小学", "startSchoolYear", "2017",
            "birthYear", "2010", "birthMonth", "3", "birthDay", "7", "phone", "13900000000"};
        String reply = new HttpUtil().postForm(pairs(form),
                "https://cms.example/paxy_cms4m//retailUserManager/userRegToInterface.action");
        assertEquals("1", json(reply).get("result").getAsString());

        // The wrong password is one character off the stored one and must give loginState "0"
        // before the correct one gives "1". This proves the password is compared, not only the
        // user name.
        JsonObject wrong = json(new HttpUtil().postForm(pairs("userName", "newuser01", "password", "abc124"), LOGIN));
        assertEquals("0", wrong.get("loginState").getAsString());
        JsonObject login = json(new HttpUtil().postForm(pairs("userName", "newuser01", "password", "abc123"), LOGIN));
        assertEquals("1", login.get("loginState").getAsString());
        assertEquals("赵小华", login.get("userRealName").getAsString());
        assertEquals("长安区实验小学", login.get("orgName").getAsString());
    }

    /**
     * Reads its arguments as name, value, name, value. For example ("a", "1", "b", "2") gives a=1
     * and b=2. An odd count makes nameValue[i + 1] throw ArrayIndexOutOfBoundsException on the
     * last name.
     */
    private static ArrayList<BasicNameValuePair> pairs(String... nameValue) {
        ArrayList<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
        for (int i = 0; i < nameValue.length; i += 2) {
            list.add(new BasicNameValuePair(nameValue[i], nameValue[i + 1]));
        }
        return list;
    }

    private static JsonObject json(String text) {
        return new Gson().fromJson(text, JsonObject.class);
    }
}
