/*
 * Reads hand-made XML replies into response classes through a Retrofit that has an XML converter
 * and a JSON converter. reply() builds a one-row reply with each named part Base64-encoded, and
 * parse() runs it through Retrofit's body converter. The tests check how parts are decoded and
 * split, that binding happens only on success, which parts are required and which optional, and
 * how option lists divide their rows.
 */
package com.brirovex.johnnyrockets.manager.api;

import com.brirovex.johnnyrockets.Screens;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.brirovex.johnnyrockets.manager.api.model.City;
import com.brirovex.johnnyrockets.manager.api.model.ExtraMaterial;
import com.brirovex.johnnyrockets.manager.api.model.Material;
import com.brirovex.johnnyrockets.manager.api.model.RspOption;
import com.brirovex.johnnyrockets.manager.api.model.TextMaterial;
import com.brirovex.johnnyrockets.manager.api.model.User;
import com.brirovex.johnnyrockets.manager.api.response.GetCityListResponse;
import com.brirovex.johnnyrockets.manager.api.response.GetOptionListResponse;
import com.brirovex.johnnyrockets.manager.api.response.account.LoginResponse;
import com.brirovex.johnnyrockets.manager.api.response.account.NewAccountResponse;

import java.lang.annotation.Annotation;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.simpleframework.xml.core.ValueRequiredException;
import org.junit.runner.RunWith;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/** One reply per response shape, read by the converters App registers, in App's order. */
@RunWith(Screens.Runner.class)
public class ResponseParsingTest {

    /**
     * Retrofit asks the factories in the order they were added and uses the first that gives a
     * converter, so SimpleXml, added first, handles these response classes. The builder requires a
     * base URL, but no request is ever sent.
     */
    private static final Retrofit RETROFIT = new Retrofit.Builder()
            .baseUrl("http://localhost/")
            .addConverterFactory(SimpleXmlConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    /**
     * The JDK encoder adds no line breaks, and the text is taken as UTF-8.
     */
    private static String b64(String s) {
        return java.util.Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    /** Wraps the given parts (name, plain text, ...) in a reply, each part Base64 as the server sends it. */
    private static String reply(String... parts) {
        StringBuilder row = new StringBuilder();
        // Parts come in name/text pairs, so an odd count makes parts[i + 1] throw
        // ArrayIndexOutOfBoundsException. For example, reply("part1", "OK") gives
        // <response><rows><row><part1>T0s=</part1></row></rows></response>.
        for (int i = 0; i < parts.length; i += 2) {
            row.append('<').append(parts[i]).append('>').append(b64(parts[i + 1]))
                    .append("</").append(parts[i]).append('>');
        }
        return "<response><rows><row>" + row + "</row></rows></response>";
    }

    private static <T> T parse(Class<T> type, String xml) throws Exception {
        return RETROFIT.<T>responseBodyConverter(type, new Annotation[0])
                .convert(ResponseBody.create(MediaType.get("text/xml"), xml));
    }

    private static void assertMissing(Class<?> type, String xml) {
        // The XML converter wraps checked exceptions such as ValueRequiredException in a
        // RuntimeException, so the test catches that and checks its cause.
        RuntimeException e = assertThrows(RuntimeException.class, () -> parse(type, xml));
        assertTrue(e.getCause() instanceof ValueRequiredException);
    }

    @Test
    public void singlePartListDecodesAndBinds() throws Exception {
        // Unknown elements are let through (strict=false).
        String xml = reply("part1", "1[#]Rome[##]2[#]Milan").replace("<rows>", "<status>x</status><rows>");
        // Rows split on [##] and fields on [#]; the name is field 1 of each row.
        List<City> cities = parse(GetCityListResponse.class, xml).getCityList();
        assertEquals(asList("Rome", "Milan"), asList(cities.get(0).getName(), cities.get(1).getName()));
    }

    @Test
    public void loginBindsTheUserOnlyOnOk() throws Exception {
        // On OK, part2 is one user row. Its eighth field is present because the user binder reads
        // index 7.
        LoginResponse ok = parse(LoginResponse.class,
                reply("part1", "OK", "part2", "7[#]Ann[#]Lee[#]ann@mail.co[#]555[#]Rome[#]a.jpg[#]IT"));
        assertTrue(ok.isSuccess());
        User user = ok.getUser();
        assertEquals(asList("7", "Ann", "ann@mail.co"), asList(user.getId(), user.getName(), user.getEmail()));
        assertEquals("", ok.getMessage());

        // On any other status, part2 is the message and no user is built.
        LoginResponse refused = parse(LoginResponse.class, reply("part1", "FAIL", "part2", "Wrong password"));
        assertFalse(refused.isSuccess());
        assertNull(refused.getUser());
        assertEquals("Wrong password", refused.getMessage());
    }

    @Test
    public void requiredPartMustBePresentOptionalMayBeAbsent() throws Exception {
        // Absent optional parts read as empty text, not null.
        NewAccountResponse bare = parse(NewAccountResponse.class, reply("part1", "OK"));
        assertTrue(bare.isSuccess());
        assertEquals("", bare.getMessage());
        assertEquals("", bare.getInsertId());
        assertEquals("42", parse(NewAccountResponse.class, reply("part1", "OK", "part3", "42")).getInsertId());

        // Without part1 the new-account reply is rejected. For login, part2 is required even when
        // part1 is OK.
        assertMissing(NewAccountResponse.class, reply("part2", "Saved"));
        assertMissing(LoginResponse.class, reply("part1", "OK"));
    }

    @Test
    public void optionListSplitsRowsById5AndReadsMaterialsAndDrinks() throws Exception {
        // Part1 holds two rows with ids 5 and 6, of eight and nine fields. Part2 holds two groups
        // split on [###], with one and two material rows. Part4 holds one drink row with its image
        // at field 4. Part3 is left out.
        GetOptionListResponse r = parse(GetOptionListResponse.class, reply(
                "part1", "5[#]Sauce[#]act[#]a[#]b[#]c[#]d[#]e[##]6[#]Cheese[#]add[#]1[#]2[#]3[#]4[#]5[#]6",
                "part2", "1[#]Salt[#]0[#]x[#]y[###]2[#]Ice[#]1[#]x[#]y[##]3[#]Lime[#]2[#]x[#]y",
                "part4", "9[#]Cola[#]3[#]t[#]cola.png"));

        List<RspOption> options = r.getOptionList();
        assertEquals(2, options.size());
        assertNull(options.get(0).getStr6());
        assertEquals("6", options.get(1).getStr6());
        // Each row lands in exactly one of the two lists, by its id.
        List<TextMaterial> texts = r.getTextMaterialList();
        List<ExtraMaterial> extras = r.getExtraMaterialList();
        assertEquals(asList(1, "5", 1, "Cheese"),
                asList(texts.size(), texts.get(0).getId(), extras.size(), extras.get(0).getName()));

        // Ice and Lime share the second group, so a group keeps its rows in order.
        List<List<Material>> groups = r.getMaterialList();
        assertEquals(2, groups.size());
        assertEquals(asList("Ice", "Lime"), asList(groups.get(1).get(0).getName(), groups.get(1).get(1).getName()));
        assertEquals("Cola", r.getDrinkList().get(0).getName());
        assertEquals("", r.getPart3());
    }
}
