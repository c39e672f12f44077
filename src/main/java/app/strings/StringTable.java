package app.strings;

public class StringTable {

    public static final String[] charData = {""};
    public static final String[] indexData = {""};
    public static final String[] pageData = {""};

    /**
     * Looks up a string by id: the index table gives its start and end offsets into the
     * page table, whose entries point to the characters in the character table.
     */
    public static String decode(int stringId) {
        final int indexPage = stringId / 4096;
        final int indexInPage = stringId % 4096;
        final int indexPage2 = (stringId + 1) / 4096;
        final int indexInPage2 = (stringId + 1) % 4096;
        final String indexPageString = indexData[indexPage];
        final String indexPageString2 = indexData[indexPage2];
        final int startIndex = (indexPageString.charAt(indexInPage * 2) & 0xffff)
                | ((indexPageString.charAt(indexInPage * 2 + 1) & 0xffff) << 16);
        final int endIndex = (indexPageString2.charAt(indexInPage2 * 2) | (indexPageString2.charAt(indexInPage2 * 2 + 1) << 16)) - startIndex;
        final char[] stringData = new char[endIndex];
        for (int i = 0; i< endIndex; i++) {
            final int charPageIndex = (startIndex + i) / 8192;
            final int charPageOffset = (startIndex + i) % 8192;

            final int charIndex = pageData[charPageIndex].charAt(charPageOffset) & 0xffff;
            final int page = charIndex / 8192;
            final int offset = charIndex % 8192;
            stringData[i] = charData[page].charAt(offset);
        }
        return new String(stringData);
    }
}
