/*
 * Breaks delimited strings into lists. "[###]" separates sections, "[##]" rows and "[#]" fields,
 * while a second scheme uses "[--]" for rows and "[-]" for fields. Methods that pass limit -1 to
 * String.split keep trailing empty pieces and the others drop them, so the same input can give
 * different lengths depending on the method. splitHeaders and splitProducts also log each piece
 * through Logger while splitting.
 */
package com.brirovex.johnnyrockets.util;

import java.util.ArrayList;
import java.util.List;

public class Splitter {

    /**
     * Rows are separated by "[##]" and fields by "[#]". Limit -1 keeps trailing empty pieces, so
     * "a[#][##]" gives [[a, ""], [""]]. An empty string gives no rows.
     */
    public static ArrayList<ArrayList<String>> split( String text ) {
        ArrayList<ArrayList<String>> list = new ArrayList<>();
        // Without this check, "".split would give one empty piece, and so one row holding an empty
        // field.
        if (text.isEmpty()) return list;
        String regex = "\\[##]";

        String[] temp = text.split(regex, -1);
        for ( int i = 0; i < temp.length; i++ ) {

            String[] temp2 = temp[i].split("\\[#]", -1);
            ArrayList<String> temp2List = new ArrayList<>();
            for ( int j=0; j<temp2.length; j++ ) {
                temp2List.add(temp2[j]);
            }
            list.add(temp2List);
        }

        return list;
    }

    public static ArrayList<ArrayList<String>> splitLine( String text ) {
        ArrayList<ArrayList<String>> list = new ArrayList<>();

        // No limit is passed, so trailing empty rows and fields are dropped: "a[-][--]" gives
        // [[a]], while "" gives [[""]].
        String[] temp = text.split("\\[--]");
        for ( int i = 0; i < temp.length; i++ ) {

            String[] temp2 = temp[i].split("\\[-]");
            ArrayList<String> temp2List = new ArrayList<>();
            for ( int j=0; j<temp2.length; j++ ) {
                temp2List.add(temp2[j]);
            }
            list.add(temp2List);
        }

        return list;
    }

    public static ArrayList<String> splitLineObject( String text ) {
        ArrayList<String> stringList = new ArrayList<>();

        // Limit -1 keeps a trailing empty field, so "a[-]" gives [a, ""].
        String[] temp2 = text.split("\\[-]", -1);
        for ( int j=0; j < temp2.length; j++ ) {
            stringList.add(temp2[j]);
        }

        return stringList;
    }

    public static List<String> splitHeaders( String text ) {
        ArrayList<ArrayList<String>> list = new ArrayList<>();

        String[] temp = text.split("\\[###]");
        ArrayList<String> headerList = new ArrayList<>();
        for ( int i = 0; i < temp.length; i++ ) {
            Logger.L("Header Splitting: " + temp[i]);
            String[] temp2 = temp[i].split("\\[##]");
            ArrayList<String> temp2List = new ArrayList<>();
            for ( int j=0; j<temp2.length; j++ ) {
                Logger.L("Header row Splitting: " + temp2[j]);
                temp2List.add(temp2[j]);
            }
            list.add(temp2List);
        }

        // For "Title[###]x[##]Size[###]Color" the sections give [Title], [x, Size] and [Color], so
        // the result is [Title, Size]. A later section with only one field adds nothing.
        for (int i = 0; i<list.size(); i++) {
            if (i==0) { //add only the headers
                headerList.add(list.get(i).get(0));
            } else { //other rows: second field, if present
                if (list.get(i).size()>1) {
                    headerList.add(list.get(i).get(1));
                }
            }

        }

        return headerList;
    }

    public static List<String> splitThree( String text ) {
        // Limit -1 keeps empty sections, so "a[###]" gives [a, ""].
        String[] split = text.split("\\[###]", -1);
        ArrayList<String> strings = new ArrayList<>();
        for ( int i=0; i<split.length; i++ ) {
            strings.add(split[i]);
        }
        return strings;
    }

    public static List<String> splitProducts( String text ) {
        ArrayList<ArrayList<String>> list = new ArrayList<>();

        String[] temp = text.split("\\[###]");
        ArrayList<String> headerList = new ArrayList<>();
        for ( int i = 0; i < temp.length; i++ ) {
            Logger.L("Splitting: " + temp[i]);
            String[] temp2 = temp[i].split("\\[##]");
            ArrayList<String> temp2List = new ArrayList<>();
            for ( int j=0; j<temp2.length; j++ ) {
                Logger.L("Splitting: " + temp2[j]);
                temp2List.add(temp2[j]);
            }
            list.add(temp2List);
        }

        // Starting at 1 skips the first section: "hdr[###]Burger[##]5[###]Fries" gives [Burger,
        // Fries], and text with no "[###]" gives an empty list.
        for (int i = 1; i<list.size(); i++) {

            headerList.add(list.get(i).get(0));
                Logger.L("Product: " + list.get(i).get(0));
        }

        return headerList;
    }

    public static ArrayList<ArrayList<String>> splitProductObjects( String text ) {
        ArrayList<ArrayList<String>> list = new ArrayList<>();

        // Same parsing as splitLine, dropping trailing empty rows and fields.
        String[] temp = text.split("\\[--]");
        for ( int i = 0; i < temp.length; i++ ) {

            String[] temp2 = temp[i].split("\\[-]");
            ArrayList<String> temp2List = new ArrayList<>();
            for ( int j=0; j<temp2.length; j++ ) {
                temp2List.add(temp2[j]);
            }
            list.add(temp2List);
        }

        return list;
    }

    public static ArrayList<String> splitObject( String text ) {
        ArrayList<String> headerList = new ArrayList<>();

        // Limit -1 keeps empty fields at the end, so "a[#][#]" gives [a, "", ""].
        String[] temp2 = text.split("\\[#]", -1);

            for ( int j=0; j<temp2.length; j++ ) {
                headerList.add(temp2[j]);
            }

        return headerList;
    }
}
