package app.strings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.junit.Test;

public class StringTableTest {
    @Test
    public void decodeGivesTheStringStoredAtEachId() {
        assertEquals("", StringTable.decode(0));
        assertEquals(Context.VIBRATOR_SERVICE, StringTable.decode(435));
        assertEquals(Context.CONSUMER_IR_SERVICE, StringTable.decode(437));
        // the last screen's separator lies past 65536 chars, where the high half of the index counts
        assertEquals(" ", StringTable.decode(919));
        // every code, some of them across the 8192-char page boundaries: 72 words of a NEC frame
        int[][] codes = {{438, 488}, {577, 620}, {702, 754}, {845, 888}};
        for (int[] range : codes) {
            for (int id = range[0]; id <= range[1]; id++) {
                String code = StringTable.decode(id);
                assertTrue(code, code.matches("0000 006D 0022 0000 0156 00AB( 0016 00(16|41)){32} 0016 05F7"));
            }
        }
    }
}
