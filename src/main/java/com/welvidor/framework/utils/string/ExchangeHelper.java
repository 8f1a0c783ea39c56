/*
 * Converts between non-negative ints and Chinese numeral text, in four-digit sections in both
 * directions. numberToChinese takes groups of four digits from the low end, spells each with the
 * static eachSection(int), adds the section unit and prepends it. chineseToNumber deletes 零,
 * splits the text at 亿 and 万 into up to three sections, and sums the instance eachSection(String)
 * values scaled by 100000000, 10000 and 1.
 */
package com.welvidor.framework.utils.string;

import java.util.HashMap;
import java.util.Map;

public class ExchangeHelper {

    //阿拉伯数字转中文
    public static String numberToChinese(int each) {

        int each_position = 0;
        // Indexed by each_position: the lowest section gets no unit, the next gets 万, then 亿.
        String[] Chinese_section_position = new String[]{"", "万", "亿", "万亿"};  //用于获取每段后的对应单位

        String eachSection = new String();    //记录每段的中文数字
        String Chinese = new String();                //记录整个数字的中文数字

        //先判断数字是否为0
        if (0 == each) {
            Chinese = "零";    //为0直接赋值为“零”
        } else {
            while (each > 0) {

                int section = each % 10000;        //获取得到每段

                eachSection = eachSection(section);    //将每段中文单位填好

                // An all-zero section spells as empty text and gets no unit, so 100000005 gives 一亿
                // then 零五 with no 万 between them.
                if (section != 0)
                    eachSection = eachSection + Chinese_section_position[each_position];    //如果是0的话就是保存位置，会与上一段单位重复

                each = each / 10000;    //每段是4位数

                // Prepending puts the highest section first; its 零 from eachSection(5) = 零五 is
                // trimmed after the loop, so 5 gives 五 while 10005 keeps 一万零五.
                Chinese = eachSection + Chinese;

                each_position++;
            }
            //判Chinese开头是否为“零”，是的话就去掉
            if ('零' == Chinese.charAt(0))
                Chinese = Chinese.substring(1);
        }

        return Chinese;
    }

    //中文转阿拉伯数字
    public int chineseToNumber(String Chinese) {

        String eight = new String();
        String four = new String();
        String four_four = new String();

        boolean flag = true;

        int place = 0;

        // 零 only marks gaps, so it is dropped and position comes from 亿 and 万; e.g. 一万零五 becomes
        // 一万五, giving 1*10000 + 5 = 10005.
        for (int i = 0; i < Chinese.length(); i++) {
            if ('零' == Chinese.charAt(i))
                Chinese = Chinese.substring(0, i) + Chinese.substring(i + 1);
        }

        String mChinese = Chinese;

        // Text before 亿 is the 10^8 section, text from 亿 (or the start) to 万 is the 10^4 section,
        // and text after 万 is the ones section.
        for (int i = 0; i < mChinese.length(); i++) {
            if (mChinese.charAt(i) == '亿') {
                eight = mChinese.substring(0, i);
                place = i + 1;
                flag = false;
            }
            if (mChinese.charAt(i) == '万') {
                four = mChinese.substring(place, i);
                four_four = mChinese.substring(i + 1);
                flag = false;
            }

        }

        // Without 亿 or 万 the whole text is the ones section; sections left empty count as 0.
        if (flag)
            four_four = mChinese;

        int number = eachSection(eight) * 100000000 + eachSection(four) * 10000 + eachSection(four_four);

        return number;
    }

    // 读取每一段的中文数字
    public static String eachSection(int each) {

        //用于记录中文数字
        String[] Chinese_number = new String[]{"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

        //用于记录位数
        String[] Chinese_position = new String[]{"", "十", "百", "千"};

        String Chinese = new String();    //记录每段的中文数字

        //一段是4位数，所以需要循环四次
        boolean zero = true;        //此标志用于遍历是否有遗漏的0

        // Reads the digits lowest first, so each new part is prepended.
        for (int position = 0; position < 4; position++) {

            int num = each % 10;    //获取最低为的值

            // A run of zeros yields one 零, and only when a nonzero digit sits below it: 1010 gives
            // 一千零一十, 1000 gives 一千.
            if (0 == num) {  //如果为0，标志后无0就填处理
                if (zero != true) {
                    zero = true;
                    Chinese = Chinese_number[0] + Chinese;    //在前面放填0
                }

            } else {
                zero = false;
                //拼接: 中文数字 + 位数
                Chinese = Chinese_number[num] + Chinese_position[position] + Chinese;
            }

            each = each / 10;
        }
        return Chinese;
    }

    //读取每一段的中文数字
    public int eachSection(String c) {

        Map<Character, Integer> map = new HashMap<Character, Integer>();
        char[] ch = new char[]{'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'};
        for (int i = 0; i < ch.length; i++) {
            map.put(ch[i], i);
        }
        map.put('十', 10);
        map.put('百', 100);
        map.put('千', 1000);
        int result = 0;
        // num holds the last digit as the multiplier for the next unit; it starts at 1 so a
        // leading unit counts once.
        int num = 1;
        for (int i = 0; i < c.length(); i++) {
            // A character outside the map gets null here, and unboxing it throws
            // NullPointerException.
            int v = map.get(c.charAt(i));
            // A unit multiplies the digit before it; a bare leading 十 counts as 一十, so "十五"
            // yields 15.
            if (v == 10 || v == 100 || v == 1000) {
                result += v * num;
            } else {
                // Only a final digit is added alone; e.g. 三百二十五 gives 300 + 20 + 5 = 325.
                if (i == c.length() - 1) {
                    result += v;
                } else {
                    num = v;
                }
            }
        }
        return result;
    }

}
