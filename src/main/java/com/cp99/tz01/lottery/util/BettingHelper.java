/*
 * Static helpers for the betting screens. They map ball numbers to colored circle drawables, test
 * lottery and play codes by exact match or prefix, format odds and sums, build sum, size and
 * parity summaries, lay out zodiac number groups, and turn the checked balls into display text.
 * The only state the methods share is the constant arrays: the color-map builders and
 * isLotteryType read them. Every summary builder goes through sumOfNumbers. It then picks a size
 * word by a threshold of 22, 13 or 10, and a parity word by sum % 2.
 */
package com.cp99.tz01.lottery.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.entity.betting.BetChooseBall;
import com.cp99.tz01.lottery.entity.betting.BetLayoutRateEntity;
import com.cp99.tz01.lottery.entity.betting.BetPlay;
import com.cp99.tz01.lottery.entity.betting.BetPlayConfig;
import com.cp99.tz01.lottery.entity.betting.BettingBallEntity;
import com.cp99.tz01.lottery.entity.betting.BettingEntity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Betting page helper methods
 */

public class BettingHelper {
    
    /**
     * Red, green, blue and gray together hold each number from 0 to 27 once, without padding. So
     * ballColorMap has 28 keys, and "03" is not among them.
     */
    public static final String[] redNumbers = new String[]{"3", "6", "9", "12", "15", "18", "21", "24"};
    public static final String[] greenNumbers = new String[]{"1", "4", "7", "10", "16", "19", "22", "25"};
    public static final String[] blueNumbers = new String[]{"2", "5", "8", "11", "17", "20", "23", "26"};
    public static final String[] grayNumbers = new String[]{"0", "13", "14", "27"};

    /**
     * These three arrays together hold each of 01 to 49 once, always as two digits.
     */
    public static final String[] redNumbers2 = new String[]{"01", "02", "07", "08", "12", "13", "18", "19", "23", "24", "29", "30", "34", "35", "40", "45", "46"};
    public static final String[] blueNumbers2 = new String[]{"03", "04", "09", "10", "14", "15", "20", "25", "26", "31", "36", "37", "41", "42", "47", "48"};
    public static final String[] greenNumbers2 = new String[]{"05", "06", "11", "16", "17", "21", "22", "27", "28", "32", "33", "38", "39", "43", "44", "49"};

	/**
	 * Codes accepted by isLotteryType. "pcdd" is not among them.
	 */
	private static final String[] lotteryTypes = new String[]{"ssc", "pk10", "6hc", "ksan"};

    /**
     * Uses the default locale's grouping and decimal mark with at most two fraction digits. For
     * example, 1234.567 gives "1,234.57" in an English locale, and 2.0 gives "2".
     */
    public static String formatDecimal(double num) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);
        return nf.format(num);
    }
    /**
     * Same as formatDecimal without grouping, so 1234.567 gives "1234.57".
     */
    public static String formatDecimalNoGrouping(double num) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);
        nf.setGroupingUsed(false);
        return nf.format(num);
    }

    /**
     * Get ball per number color resource
     */
    public static Map<String, Integer> ballColorMap() {
        // A new map per call; no number appears in two arrays, so no put overwrites another.
        Map<String, Integer> ballColorMap = new HashMap<>();
        for (String number : redNumbers) {
            ballColorMap.put(number, R.drawable.shape_circle_red);
        }
        for (String number : greenNumbers) {
            ballColorMap.put(number, R.drawable.shape_circle_green);
        }
        for (String number : blueNumbers) {
            ballColorMap.put(number, R.drawable.shape_circle_blue);
        }
        for (String number : grayNumbers) {
            ballColorMap.put(number, R.drawable.shape_circle_gray);
        }
        return ballColorMap;
    }

    /**
     * 构建统计格式表达式 | 1 | + | 2 | = | 3 |
     */
    public static List<String> buildSumExpression(List<String> strings) {
        List<String> results = new ArrayList<>();
        int sum = 0;
        // Each entry is copied, followed by "+" unless it is the last. ["1","2"] gives
        // ["1","+","2","=","3"], and an empty list gives ["=","0"].
        for (int i = 0; i < strings.size(); i++) {
            results.add(strings.get(i));
            if (i < strings.size() - 1) {//避免最后一个数字后面 '+'
                results.add("+");//加号单独拿出来
            }
            // A non-numeric entry is still shown but adds nothing to the sum after its stack trace
            // is printed.
            try {
                sum += Integer.parseInt(strings.get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        results.add("=");
        results.add(String.valueOf(sum));
        return results;
    }

    /**
     * 球颜色
     */
    public static Map<String, Integer> secondBallColorMap() {
        // Keys are two-digit strings, so an unpadded "5" has no entry.
        Map<String, Integer> ballColorMap = new HashMap<>();
        for (String number : redNumbers2) {
            ballColorMap.put(number, R.drawable.shape_circle_red);
        }
        for (String number : greenNumbers2) {
            ballColorMap.put(number, R.drawable.shape_circle_green);
        }
        for (String number : blueNumbers2) {
            ballColorMap.put(number, R.drawable.shape_circle_blue);
        }
        return ballColorMap;
    }
    
    /**
     * Case-insensitive, and null gives false because the literal is the receiver. The three
     * lottery checks below work the same way.
     */
    public static boolean isPcdd(String lotteryCode) {
        if ("pcdd".equalsIgnoreCase(lotteryCode)) {
            return true;
        }
        return false;
    }

    public static boolean isSixHc(String lotteryCode) {
        if ("6hc".equalsIgnoreCase(lotteryCode)) {
            return true;
        }
        return false;
    }

    public static boolean isKsan(String lotteryCode) {
        if ("ksan".equalsIgnoreCase(lotteryCode)) {
            return true;
        }
        return false;
    }

    public static boolean isSsc(String lotteryCode) {
        if ("ssc".equalsIgnoreCase(lotteryCode)) {
            return true;
        }
        return false;
    }

    /**
     * Unlike the checks above, this match is exact and case-sensitive; null gives false.
     */
    public static boolean isLotteryType(String lotteryType) {
        return Arrays.asList(lotteryTypes).contains(lotteryType);
    }

    /**
     * True for the exact code 7010301 or any code starting with 702, 705 or 706.
     */
    public static boolean isCodeGroupF(String playCode) {
        if (TextUtils.isEmpty(playCode)) {
            return false;
        }
        if ("7010301".equals(playCode) || playCode.startsWith("702") || playCode.startsWith("705") || playCode.startsWith("706")) {
            return true;
        }
        return false;
    }

    public static boolean isCode706(String playCode) {
        if (TextUtils.isEmpty(playCode)) {
            return false;
        }
        if (playCode.startsWith("706")) {
            return true;
        }
        return false;
    }

    public static boolean isCode708Or709(String playCode) {
        if (TextUtils.isEmpty(playCode)) {
            return false;
        }
        if (playCode.startsWith("708") || playCode.startsWith("709")) {
            return true;
        }
        return false;
    }


    public static boolean isCode709(String playCode) {
        if (TextUtils.isEmpty(playCode)) {
            return false;
        }
        if (playCode.startsWith("709")) {
            return true;
        }
        return false;
    }


    /**
     * && binds tighter than ||, so each length rule applies only to its own prefix. Any 707 code
     * matches, but 7010, 7012 and 7016 codes need more than seven characters: 7010301 is false and
     * 70100101 is true.
     */
    public static boolean isCode707Group(String playCode) {
        if (TextUtils.isEmpty(playCode)) {
            return false;
        }
        if (playCode.startsWith("707")
                || playCode.startsWith("7010") && playCode.length() > 7
                || playCode.startsWith("7012") && playCode.length() > 7
                || playCode.startsWith("7016") && playCode.length() > 7) {
            return true;
        }
        return false;
    }

    /**
     * 获取当前赔率范围<====>最高，最低赔率
     */
    public static String formatOddsRange(List<BetLayoutRateEntity> layoutRateEntities, String split) {
        // Index 0 seeds the minimum, so the list needs at least one entry. The result puts the
        // highest first: odds 1.98 and 2.5 with split "~" give "2.5~1.98".
        double minOdds = layoutRateEntities.get(0).getMaxOdds();
        double maxOdds = 0;
        for (BetLayoutRateEntity rateEntity : layoutRateEntities) {
            if (maxOdds < rateEntity.getMaxOdds()) {
                maxOdds = rateEntity.getMaxOdds();
            }
            if (minOdds > rateEntity.getMaxOdds()) {
                minOdds = rateEntity.getMaxOdds();
            }
        }
        // If the smallest odds is zero or negative, the maximum is shown on both sides, e.g.
        // "2.5~2.5".
        if (minOdds > 0) {
            return formatDecimal(maxOdds) + split + formatDecimal(minOdds);
        }
        return formatDecimal(maxOdds) + split + formatDecimal(maxOdds);
    }

    public static String maxOddsText(List<BetLayoutRateEntity> layoutRateEntities) {
        // Starting at 0, an empty list or one with no positive odds gives "0".
        double maxOdds = 0;
        for (BetLayoutRateEntity rateEntity : layoutRateEntities) {
            if (maxOdds < rateEntity.getMaxOdds()) {
                maxOdds = rateEntity.getMaxOdds();
            }
        }
        return formatDecimal(maxOdds);

    }

    /**
     * 赔率相乘
     */
    public static String productOdds(List<BetLayoutRateEntity> layoutRateEntities) {
        // The first entry seeds the product, so an empty list stays 0; odds 2 and 1.5 give "3".
        double result = 0;
        int i = 0;
        for (BetLayoutRateEntity rateEntity : layoutRateEntities) {
            if (i == 0) {
                result = rateEntity.getMaxOdds();
            } else {
                result *= rateEntity.getMaxOdds();
            }
            i++;
        }
        return formatDecimal(result);
    }

    /**
     * Accepts every code isCode707Group accepts. It also accepts any 708 or 709 code, and 7015
     * codes longer than seven characters.
     */
    public static boolean isExtendedCode(String playCode) {
        if (TextUtils.isEmpty(playCode)) {
            return false;
        }
        if (playCode.startsWith("707") ||
                playCode.startsWith("708") ||
                playCode.startsWith("709") ||
                playCode.startsWith("7010") && playCode.length()>7 ||
                playCode.startsWith("7012") && playCode.length()>7 ||
                playCode.startsWith("7015") && playCode.length()>7 ||
                playCode.startsWith("7016") && playCode.length()>7) {
            return true;
        }
        return false;
    }

    /**
     * Exact match on two codes; null is false.
     */
    public static boolean isSpecialCode7070(String playCode) {
        if ("7070301".equals(playCode) || "7070501".equals(playCode)) {
            return true;
        }
        return false;
    }

    public static boolean isCode7013To7015(String playCode) {
        if (TextUtils.isEmpty(playCode)) {
            return false;
        }
        // Matches the exact code 70110401, or a 7013, 7014 or 7015 prefix with more than seven
        // characters. Each length rule again binds to its own prefix only.
        if (playCode.equals("70110401") || playCode.startsWith("7013") && playCode.length() > 7
                || playCode.startsWith("7014") && playCode.length() > 7 || playCode.startsWith("7015") && playCode.length() > 7) {
            return true;
        }
        return false;
    }

    /**
     * 分割出数据
     */
    public static List<String> splitCommaList(String str) {
        // String.split drops trailing empty items, so "1,2," gives ["1","2"], while "1,,2" keeps
        // an empty middle item.
        List<String> results = new ArrayList<>();
        for (String item : str.split(",")) {
            results.add(item);
        }
        return results;
    }

    /**
     * 计算出和 1、2、 3 =6
     */
    public static int sumOfNumbers(List<String> numbers) {
        // Unparseable entries are logged and skipped, so ["1","x","3"] sums to 4.
        int sum = 0;
        for (int i = 0; i < numbers.size(); i++) {
            try {
                sum += Integer.parseInt(numbers.get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sum;
    }

    /**
     * 添加和、大小、单双
     */
    public static String buildSumSummary(Context context, List<String> numbers) {
        // For example, 9, 8 and 6 sum to 23, which is above 22. That gives "(23," followed by the
        // unit_big text, a comma, the unit_single text and ")".
        int sum = sumOfNumbers(numbers);
        return "(" + sum + "," + getSizeUnit(context, sum) + "," + getParityUnit(context, sum) + ")";
    }

    public static String getSizeUnit(Context context, int sum) {
        // 22 still counts as small; only 23 and up are big.
        if (sum > 22) {
            return context.getString(R.string.unit_big);
        }
        return context.getString(R.string.unit_small);
    }

    /**
     * 添加和、大小、单双显示
     */
    public static String buildSizeSummary(Context context, List<String> numbers) {
        int sum = sumOfNumbers(numbers);
        // Fields are separated by two spaces, and size uses the 13 split.
        return "(" + sum + "  " + getSizeUnitThirteen(context, sum) + "  " + getParityUnit(context, sum) + ")";
    }

    public static String buildSizeParitySummary(Context context, List<String> numbers) {
        int sum = sumOfNumbers(numbers);
        return "(" + getSizeUnitThirteen(context, sum) + "  " + getParityUnit(context, sum) + ")";
    }

    //大小以13为划分标准
    public static String getSizeUnitThirteen(Context context, int sum) {
        // 13 is still small; 14 and above are big.
        if (sum > 13) {
            return context.getString(R.string.unit_big);
        }
        return context.getString(R.string.unit_small);
    }

    public static String buildCompactSummary(Context context,List<String> bettingList){
        int sum = sumOfNumbers(bettingList);
        // No sum here: a bar, then size on the 10 split, then parity.
        return "|  " + getSizeUnitTen(context,sum) +"  "+getParityUnit(context, sum);
    }

    public static String buildWideSummary(Context context,List<String> bettingList){
        int sum = sumOfNumbers(bettingList);
        return sum + "          " + getSizeUnitTen(context,sum) + "           " + getParityUnit(context,sum);
    }

    //大小以10为划分标准
    public static String getSizeUnitTen(Context context,int sum){
        if (sum > 10){
            return context.getString(R.string.unit_big);
        }
        return context.getString(R.string.unit_small);
    }

    public static String getParityUnit(Context context, int sum) {
        // An even sum, including 0, gives unit_double. Any other remainder gives unit_single,
        // including -1 from a negative odd sum.
        if (sum % 2 == 0) {
            return context.getString(R.string.unit_double);
        }
        return context.getString(R.string.unit_single);
    }

    /**
     * 以 + 分割字符串
     */
    public static List<String> splitPlusExpression(String playName) {
        // The escape is needed because + is a regex quantifier. "1,2,3+4" gives
        // ["1","2","3","+","4"]. Text without + gives an empty list, and anything after a second +
        // is dropped.
        String[] splitStrings = playName.split("\\+");
        List<String> results = new ArrayList<>();
        if (splitStrings.length > 1) {
            for (String item : splitStrings[0].split(",")) {
                results.add(item);
            }
            results.add("+");
            results.add(splitStrings[1]);
        }
        return results;
    }

    //获取最高赔率的数据
    public static BetLayoutRateEntity findMaxOddsEntity(List<BetLayoutRateEntity> rateEntities) {
        // Strict < keeps the first of several equal maxima. A null or empty list gets a new empty
        // entity, not null.
        if (rateEntities != null && rateEntities.size() > 0) {
            int dist = 0;
            double maxRate = rateEntities.get(0).getMaxOdds();
            int i = 0;
            for (BetLayoutRateEntity rateEntity : rateEntities) {
                if (maxRate < rateEntity.getMaxOdds()) {
                    maxRate = rateEntity.getMaxOdds();
                    dist = i;
                }
                i++;
            }
            return rateEntities.get(dist);
        }
        return new BetLayoutRateEntity();
    }

    //适用于生肖玩法
    private static void appendTwelveSteps(int ceiling, List<List<Integer>> groupIntegers, int i, int j) {
        // Reads the value at index j, adds 12, and appends the result while it stays within
        // ceiling, then recurses on the new item. From 1 with ceiling 49 the group grows to 1 13
        // 25 37 49. Index j must already hold a value; buildZodiacNumbers ensures this by
        // inserting the base first.
        int value = groupIntegers.get(i).get(j) + 12;
        if (value <= ceiling) {
            groupIntegers.get(i).add(value);
            appendTwelveSteps(ceiling, groupIntegers, i, j + 1);
        }
    }

    //按所含数字分组号码
    public static Map<String, String> buildNumberGroups(String[] strings) {
        Map<String, String> groups = new HashMap<>();
        if (strings != null && strings.length > 0) {
            for (String string : strings) {
                String group;
                // The first digit from 1 to 9 found, checked in this order, decides the group. So
                // "23" and "32" both go to the 02 group, and "10" goes to the 01 group. Only
                // strings with none of 1 to 9, such as "0", get 10 20 30 40.
                if (string.contains("1")) {
                    group = "01 11 21 31 41";
                } else if (string.contains("2")) {
                    group = "02 12 22 32 42";
                } else if (string.contains("3")) {
                    group = "03 13 23 33 43";
                } else if (string.contains("4")) {
                    group = "04 14 24 34 44";
                } else if (string.contains("5")) {
                    group = "05 15 25 35 45";
                } else if (string.contains("6")) {
                    group = "06 16 26 36 46";
                } else if (string.contains("7")) {
                    group = "07 17 27 37 47";
                } else if (string.contains("8")) {
                    group = "08 18 28 38 48";
                } else if (string.contains("9")) {
                    group = "09 19 29 39 49";
                } else {
                    group = "10 20 30 40";
                }
                groups.put(string, group);
            }
        }
        return groups;
    }

    public static Map<String, String> buildZodiacNumbers(String lotteryPlayCode) {
        if (TextUtils.isEmpty(lotteryPlayCode)) {
            lotteryPlayCode = "";
        }
        // Codes starting with 7012 and longer than seven characters cap numbers at 48; all other
        // codes cap them at 49.
        final int topNumber = (lotteryPlayCode.startsWith("7012") && lotteryPlayCode.length() > 7) ? 48 : 49;
        // The twelve zodiac animals in cycle order, starting with the rat; each index is one group
        // and one map key.
        String[] sequences = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
        Map<String, String> numbersMap = new HashMap<>();
        List<List<Integer>> groupIntegers = new ArrayList<>();
        for (int i = 0; i < sequences.length; i++) {
            groupIntegers.add(new ArrayList<Integer>());
        }
        Calendar calendar = Calendar.getInstance();
        ChineseCalendar chinese = new ChineseCalendar(calendar);
        // j starts one index below now and wraps to 11 when now is 0.
        int now = (chinese.getYear() + 9) % 12;
        int j = now != 0 ? now - 1 : 11;
        // Hands out 1 to 12 walking backwards through the groups with wrap-around, so each group
        // gets exactly one base, which is then extended in steps of 12. If j starts at 2, then 1
        // goes to the tiger (1 13 25 37 49), 2 to the ox, 3 to the rat and 4 to the pig.
        for (int value = 1; value <= 12; value++) {
            if (j < 0) {
                j += 12;
            }
            groupIntegers.get(j).add(0, value);
            appendTwelveSteps(topNumber, groupIntegers, j, 0);
            j--;
        }
        int globalIndex = 0;
        for (List<Integer> integers : groupIntegers) {
            StringBuilder sb = new StringBuilder();
            for (int k = 0; k < integers.size(); k++) {
                // Numbers under 10 get a leading zero to match two-digit ball labels; items are
                // separated by spaces with no trailing space.
                if (integers.get(k) < 10) {
                    sb.append("0" + integers.get(k));
                } else {
                    sb.append("" + integers.get(k));
                }
                if (k != integers.size() - 1) {
                    sb.append(" ");
                }
            }
            numbersMap.put(sequences[globalIndex], sb.toString());
            globalIndex++;
        }
        return numbersMap;
    }

    //根据年份计算生肖
    public static String getZodiac(int baseYear, Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        final String[] zodiac = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
        ChineseCalendar ca = new ChineseCalendar(c);
        // The index is (ChineseCalendar year - baseYear + 1 - 1900) mod 12. When getYear() -
        // baseYear - 1899 is 14, the index is 2, the tiger.
        return zodiac[(ca.getYear() - baseYear + 1 - 1900) % 12];
    }

    /**
     * content is a string resource id, because setText(int) is used.
     */
    public static LinearLayout createIconLabel(Context context, int imgId, int content) {
        LinearLayout.LayoutParams iconLinearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // This gravity is set on the layout params, so it places the container in its parent; it
        // does not align the icon and label.
        iconLinearParams.gravity = Gravity.CENTER;
        LinearLayout iconLinear = new LinearLayout(context);
        iconLinear.setLayoutParams(iconLinearParams);
        iconLinear.setOrientation(LinearLayout.VERTICAL);
        ImageView iconView = new ImageView(context);
        iconView.setImageResource(imgId);
        iconLinear.addView(iconView);

        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.setMargins(0, ViewUtils.dpToPxRounded(2, context), 0, 0);
        TextView labelView = new TextView(context);
        labelView.setLayoutParams(labelParams);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        labelView.setTextColor(ContextCompat.getColor(context, R.color.white));
        labelView.setText(content);
        iconLinear.addView(labelView);
        return iconLinear;
    }

    /**
     * 如果未找到，返回 第一项{0,0,0}
     */
    public static int[] findPlayPosition(List<BetPlay> betPlays, final String finalPlayId) {
        // Stays {0,0,0} when nothing matches, the same value as a match at the first tab, catalog
        // and play.
        int[] position = new int[3];
        if (TextUtils.isEmpty(finalPlayId)) {
            return position;
        }
        int i = 0;
        // Walks tab, then catalog, then play. The counters advance for every item even when it has
        // no children, so indexes match positions in the full lists.
        for (BetPlay item : betPlays) {
            if (item.getLotteryPlayList() != null && item.getLotteryPlayList().size() > 0) {
                int j = 0;
                for (BetPlay catalog : item.getLotteryPlayList()) {
                    if (catalog.getLotteryPlayList() != null && catalog.getLotteryPlayList().size() > 0) {
                        int k = 0;
                        for (BetPlay content : catalog.getLotteryPlayList()) {
                            if (finalPlayId.equals(content.getLotteryPlayId())) {
                                position[0] = i;//Tab 坐标
                                position[1] = j;//Catalog 坐标
                                position[2] = k;//玩法 坐标
                                return position;
                            }
                            k++;
                        }
                    }
                    j++;
                }
            }
            i++;
        }
        return position;
    }
    
    public static BetChooseBall buildChooseBallInfo(List<BettingEntity> playerBetList, boolean isNormalLayout, BetPlayConfig betPlayCondition) {
        BetChooseBall chooseBall = new BetChooseBall();
        StringBuilder stringBuilder = new StringBuilder();
        boolean isCharAtTop = false;
        int isChoosedGroup = 0;
        int j = 0;
        for (BettingEntity orderEntity : playerBetList) {
            StringBuilder stringBuilderItem = new StringBuilder();
            // A non-empty layout list is indexed by row, so it needs an entry for every row.
            // isCharAtOne shows only the first character of each ball text.
            if (betPlayCondition != null && betPlayCondition.getLayout() != null && betPlayCondition.getLayout().size() > 0) {
                isCharAtTop = betPlayCondition.getLayout().get(j).isCharAtOne();
            } else {
                isCharAtTop = false;
            }
            boolean itemGroupChoosed = false;
            for (BettingBallEntity ballEntity : orderEntity.getBallEntityList()) {//每一个球
                if (ballEntity.isChecked()) {//处理单选
                    // getFormat() is read whenever a ball is checked, so betPlayCondition must be
                    // non-null then. Formats 1 and 2 join balls with commas, and 3 and 4 with
                    // spaces. Any other format adds no text but still marks the row as chosen.
                    switch (betPlayCondition.getFormat()) {
                        case "1":
                            if (isCharAtTop) {
                                stringBuilderItem.append(ballEntity.getText().substring(0, 1));
                                stringBuilderItem.append(",");
                            } else {
                                stringBuilderItem.append(ballEntity.getText());
                                stringBuilderItem.append(",");
                            }
                            break;
                        case "2":
                            if (isCharAtTop) {
                                stringBuilderItem.append(ballEntity.getText().substring(0, 1));
                                stringBuilderItem.append(",");
                            } else {
                                stringBuilderItem.append(ballEntity.getText());
                                stringBuilderItem.append(",");
                            }
                            break;
                        case "3":
                            if (isCharAtTop) {
                                stringBuilderItem.append(ballEntity.getText().substring(0, 1));
                                stringBuilderItem.append(" ");
                            } else {
                                stringBuilderItem.append(ballEntity.getText());
                                stringBuilderItem.append(" ");
                            }
                            break;
                        case "4":
                            if (isCharAtTop) {
                                stringBuilderItem.append(ballEntity.getText().substring(0, 1));
                                stringBuilderItem.append(" ");
                            } else {
                                stringBuilderItem.append(ballEntity.getText());
                                stringBuilderItem.append(" ");
                            }
                            break;
                    }
                    itemGroupChoosed = true;
                }
            }
            if (itemGroupChoosed) {
                isChoosedGroup++;
            }
            String chooseResult = stringBuilderItem.toString();
            // Drops the single trailing separator, so "1,3," becomes "1,3".
            if (!TextUtils.isEmpty(chooseResult) && (chooseResult.endsWith(",") || chooseResult.endsWith(" "))) {//不能出现以逗号结尾
                chooseResult = chooseResult.substring(0, chooseResult.length() - 1);
            }
            // Only formats 2 and 4 put a row separator after each row but the last: " | " in the
            // normal layout, "|" otherwise. Other formats join rows directly. Format 2 with rows
            // {1,3} and {5} gives "1,3 | 5" with 2 selected lines. An empty first row still leaves
            // " | 5".
            if (j < playerBetList.size() - 1) {
                if ("2".equals(betPlayCondition.getFormat())) {
                    if (isNormalLayout) {
                        stringBuilder.append(chooseResult);
                        stringBuilder.append(" | ");
                    } else {
                        stringBuilder.append(chooseResult);
                        stringBuilder.append("|");
                    }

                } else if ("4".equals(betPlayCondition.getFormat())) {
                    if (isNormalLayout) {
                        stringBuilder.append(chooseResult);
                        stringBuilder.append(" | ");
                    } else {
                        stringBuilder.append(chooseResult);
                        stringBuilder.append("|");
                    }
                } else {
                    stringBuilder.append(chooseResult);
                }
            } else {
                stringBuilder.append(chooseResult);
            }
            j++;
        }
        chooseBall.setChooseBall(stringBuilder.toString());
        chooseBall.setSelectedLine(isChoosedGroup);
        return chooseBall;
    }
}
