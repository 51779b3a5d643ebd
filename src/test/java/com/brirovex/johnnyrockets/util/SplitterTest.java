package com.brirovex.johnnyrockets.util;

import com.brirovex.johnnyrockets.Screens;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Robolectric because splitHeaders and splitProducts log through android.util.Log. */
@RunWith(Screens.Runner.class)
public class SplitterTest {

    @Test
    public void splitKeepsTrailingEmptyRowsAndFields() {
        assertEquals(asList(asList("1", "Rome"), asList("2", "")), Splitter.split("1[#]Rome[##]2[#]"));
        assertEquals(asList(asList("a", ""), asList("")), Splitter.split("a[#][##]"));
        assertEquals(asList(), Splitter.split(""));
        assertEquals(asList("a", "b", ""), Splitter.splitObject("a[#]b[#]"));
    }

    @Test
    public void dashFormats() {
        // splitLine and splitProductObjects drop trailing empties, inner ones stay.
        assertEquals(asList(asList("a", "", "b"), asList("c")), Splitter.splitLine("a[-][-]b[--]c[-][--]"));
        assertEquals(asList(asList("x", "y"), asList("z")), Splitter.splitProductObjects("x[-]y[-][--]z"));
        // splitLineObject keeps them.
        assertEquals(asList("a", "b", ""), Splitter.splitLineObject("a[-]b[-]"));
    }

    @Test
    public void sectionFormats() {
        assertEquals(asList("g1", "", "g3", ""), Splitter.splitThree("g1[###][###]g3[###]"));
        // Headers: first field of the first section, then the second field of each later one that has one.
        assertEquals(asList("Title", "B2", "D2"),
                Splitter.splitHeaders("Title[##]x[###]B1[##]B2[###]C1[###]D1[##]D2"));
        // Products: the first section is skipped, then the first field of each later one.
        assertEquals(asList("P1", "P2"), Splitter.splitProducts("head[##]h[###]P1[##]q[###]P2"));
    }
}
