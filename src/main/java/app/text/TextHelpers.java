/*
 * Static helpers that join values into text with String concatenation, StringBuilder or
 * StringBuffer, and often log the result through android.util.Log or a LogManager. Alongside them
 * are a few integer and float formulas and thin wrappers over navigation, views, SQLite binding,
 * Gson, XMLBeans and report builders. The class has no fields, so calls share no state and need no
 * set order. Methods that take a builder or buffer change the caller's object, so any text already
 * in it appears in the returned string or logged line.
 */
package app.text;

import android.net.Uri;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivano.core.models.dtos.xmls.closeCurrentWorkSession.BaseCloseCurrentWorkSessionEnvelopeResponseDto;
import com.mivano.core.models.dtos.xmls.xreport.response.OperationViewDto;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.MainActivity;

import app.prefs.Prefs;
import com.google.gson.Gson;
import app.bill.model.ReportBuilder;
import app.bill.model.LogManager;
import app.fiscal.report.ReceiptBuilder;
import app.tasks.AppHelpers;

import javax.xml.namespace.QName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalField;

import org.apache.commons.logging.Log;
import org.apache.poi.util.HexDump;
import org.apache.xmlbeans.QNameSet;
import org.apache.xmlbeans.SchemaComponent;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.impl.values.TypeStore;
import org.conscrypt.OpenSSLProvider;
import org.xmlpull.v1.XmlPullParser;

public class TextHelpers {

    /**
     * Order is: apply the trade operation, call Prefs.getCurrentTradeOperation(), navigate to actionResId with no
     * arguments or options, then close the start-side drawer.
     */
    public static void openDrawerScreen(MainActivity mainActivity, int operationId, String titleStringSuffix, boolean isFinish, int actionResId) {
        // This runs first, so the navigation and the drawer close happen only after
        // applyTradeOperation returns; if it throws, neither follows.
        mainActivity.applyTradeOperation(operationId,titleStringSuffix,isFinish);
        Prefs.getCurrentTradeOperation();
        // With null arguments and null options, the destination gets no Bundle and uses its
        // default navigation options.
        mainActivity.navController.navigate(actionResId, null, null);
        // GravityCompat.START resolves to left or right by layout direction, so the drawer on the
        // start edge closes in both left-to-right and right-to-left layouts.
        mainActivity.drawerLayout.closeDrawer(GravityCompat.START);
    }

    public static String concatTwoStrings(String str, String str2) {
        // StringBuffer.append of a null String adds the text "null", so concatTwoStrings(null,
        // "x") returns "nullx".
        return new StringBuffer().append(str).append(str2).toString();
    }

    public static ReportBuilder addAndCreateRequest(ReceiptBuilder paramReportDto, ReportBuilder paramDto) {
        // paramDto is added to the receipt, and the ReportBuilder returned is a new empty one, not
        // paramDto.
        paramReportDto.addLine(paramDto);
        return new ReportBuilder();
    }

    public static String concatPlain(String a,String b) {
      // Gives the same text as concatTwoStrings, including "null" for a null operand, but uses the
      // + operator.
      return a+b;
    }

    public static void logDebugPair(String a, String b, Log logger) {
        // The message is built before the call, so the concatenation happens even when debug
        // logging is disabled.
        logger.debug(new StringBuffer().append(a).append(b).toString());
    }

    public static String concatThreeStrings(String a,String b,String c) {
      return new StringBuffer().append(a).append(b).append(c).toString();
    }

    public static void logDebugFlag(String tag, boolean value, String xmlDsigNS) {
      // xmlDsigNS is the Android log tag and tag is the message prefix; for example ("ready=",
      // true, T) logs "ready=true" under tag T.
      android.util.Log.d(xmlDsigNS, tag+value);
    }

    public static String joinThreeStrings(String a,String b,String c) {
      return a+b+c;
    }

    public static void appendMixedValues(StringBuilder builder, int prefix, String middle, int center, String suffix) {
        // The ints are appended as decimal text, so an empty builder with (3, "x", 4, "y") becomes
        // "3x4y".
        builder.append(prefix);
        builder.append(middle);
        builder.append(center);
        builder.append(suffix);
    }

    public static String joinFourStrings(String a,String b,String c,String d) {
      return a+b+c+d;
    }

    public static void appendFragmentAndLog(StringBuilder fragment, Fragment logger, String message) {
        // append(Object) writes the Fragment's toString, or "null" for null; then the whole
        // builder, including earlier content, is logged with message as the tag.
        fragment.append(logger);
        android.util.Log.d(message, fragment.toString());
    }

    public static String joinFiveStrings(String a,String b,String c,String d,String e) {
      return a+b+c+d+e;
    }

    public static void appendWithChar(StringBuilder sb, String tag, char ch, String requestBytes) {
        // For example ("a", ':', "b") appends "a:b", with the char written as itself rather than
        // its code.
        sb.append(tag);
        sb.append(ch);
        sb.append(requestBytes);
    }

    public static String concatType(String i, Type array) {
      // The Type is turned into text through its toString.
      return i+array;
    }

    public static void appendAndLog(StringBuilder builder, String value, String tag) {
        builder.append(value);
        // The log line holds the builder's full content, not only value.
        android.util.Log.d(tag, builder.toString());
    }

    public static String concatI2(String a, TemporalField b) {
      return a+b;
    }

    public static void appendFourStrings(StringBuilder builder, String first, String mid, String second, String end) {
        builder.append(first);
        builder.append(mid);
        builder.append(second);
        builder.append(end);
    }

    public static int removeElementAndSum(int childElementId, int result, TypeStore frame, QName reg, int a, int b) {
        // The element removed is at index childElementId + result; the returned a + b does not
        // depend on that removal.
        frame.remove_element(reg, childElementId + result);
        return a + b;
    }

    public static String appendToBuffer(StringBuffer buffer, String value, String extra) {
        // The buffer is changed in place, and its full content is returned, not just value and
        // extra.
        buffer.append(value);
        buffer.append(extra);
        return buffer.toString();
    }

    public static void putConcatenated(StringBuilder tmp, String alias, String az, OpenSSLProvider ONE_SQRT16, String y) {
        tmp.append(alias);
        tmp.append(az);
        // The provider stores all of tmp's content under key y and replaces any earlier value for
        // y.
        ONE_SQRT16.put(y,tmp.toString());
    }

    public static String appendIntAndString(StringBuilder builder, int one, String dateFormatAndroid) {
        // For example (12, "px") appends "12px".
        builder.append(one);
        builder.append(dateFormatAndroid);
        return builder.toString();
    }

    public static void logErrors(Throwable file, StringBuilder builder, String xmlSigNS, String outputKeyValue, Throwable parser, String xmlDsigNS) {
        // A null message from getMessage is appended as "null".
        builder.append(file.getMessage());
        // The two error lines go to different tags: first the builder's content under xmlSigNS,
        // then outputKeyValue followed by the parser's toString under xmlDsigNS.
        android.util.Log.e(xmlSigNS, builder.toString());
        android.util.Log.e(xmlDsigNS, outputKeyValue+parser);
    }

    public static String appendIntStringInt(StringBuilder builder, int script, String format1, int pageNum) {
        builder.append(script);
        builder.append(format1);
        builder.append(pageNum);
        return builder.toString();
    }

    /**
     * A new Gson is made on every call. The result has the type the caller passed.
     */
    public static <T> T fromJsonType(String json, Type type) {
        // Malformed JSON makes Gson throw JsonSyntaxException instead of returning a value.
        Gson jsonSerializer = new Gson();
        return jsonSerializer.fromJson(json, type);
    }

    public static String appendTwoToString(StringBuilder builder, String filter, String attr) {
        builder.append(filter);
        builder.append(attr);
        return builder.toString();
    }

    public static void logListSize(List args, StringBuilder builder, String name) {
        // The size is read before anything is logged, so a null list throws NullPointerException
        // and no line is logged.
        builder.append(args.size());
        android.util.Log.d(name,builder.toString());
    }

    public static String appendThreeToString(StringBuilder builder, String method, String fmt, String address) {
        builder.append(method);
        builder.append(fmt);
        builder.append(address);
        return builder.toString();
    }

    public static String appendFourToString(StringBuilder builder, String field, String threeFieldOne, String sep, String fieldThree) {
        builder.append(field);
        builder.append(threeFieldOne);
        builder.append(sep);
        builder.append(fieldThree);
        return builder.toString();
    }

    public static String appendClassName(TemporalAccessor original, StringBuilder builder) {
        // getClass().getName() gives the runtime class's binary name, such as
        // "org.threeten.bp.LocalDate"; a null original throws NullPointerException.
        builder.append(original.getClass().getName());
        return builder.toString();
    }

    public static String appendPositionAndString(XmlPullParser parser, StringBuilder builder, String format) {
        // getPositionDescription is the parser's own text for its current input position.
        builder.append(parser.getPositionDescription());
        builder.append(format);
        return builder.toString();
    }

    public static StringBuffer newStringBuffer(String str) {
        return new StringBuffer().append(str);
    }

    public static int removeQNameAndSum(int a, int b, TypeStore frame, QNameSet childElementId, int value, int sum) {
        // Works like removeElementAndSum but removes by QNameSet at index a + b; value + sum is
        // returned no matter what was removed.
        frame.remove_element(childElementId, a+b);
        return value+sum;
    }

    public static StringBuffer newBufferPair(String a, String b) {
      return new StringBuffer().append(a).append(b);
    }

    public static StringBuffer newBufferTriple(String a, String b, String c) {
      return new StringBuffer().append(a).append(b).append(c);
    }

    public static StringBuilder newBuilderFromChar(char c) {
        // append(char) adds the character, not its numeric code, so 'A' gives "A".
        return new StringBuilder().append(c);
    }

    public static StringBuilder newBuilderWithCapacity(int value, String i, String key, String style, String key2) {
        // value sets only the starting capacity, and the builder grows past it; a negative value
        // throws NegativeArraySizeException.
        return new StringBuilder(value).append(i).append(key).append(style).append(key2);
    }

    public static StringBuilder logAndNewBuilder(LogManager logManager, LogType writeBuffer, String key, Object[] value, String alias) {
        // The log entry is written before the builder is made, and the builder holds only alias.
        logManager.log(writeBuffer, key, value);
        return new StringBuilder().append(alias);
    }

    public static StringBuilder newBuilderFromString(String text) {
        return new StringBuilder().append(text);
    }

    public static float lerpScaled(float t, float start, float start1, float end) {
        // Computes (t - start) * start1 + end; for t=5, start=1, start1=2, end=3 it gives 4*2+3 =
        // 11.
        return (t-start)*start1+end;
    }

    public static StringBuilder newBuilderIntSuffix(String text, int year, String month) {
        // year is appended as decimal digits, so ("Y", 2020, "-") gives "Y2020-".
        return new StringBuilder().append(text).append(year).append(month);
    }

    public static int scaleAndOffset(int count, int offset, int tag, int baseXOffset) {
        // Computes (count + offset) * tag + baseXOffset, so (2, 3, 4, 1) gives 21; int overflow
        // wraps silently.
        return (count+offset)*tag+baseXOffset;
    }

    public static StringBuilder newBuilderFiveParts(String tag, int count, String infix, int signRate, String value) {
        return new StringBuilder().append(tag).append(count).append(infix).append(signRate).append(value);
    }

    public static Object listFromEnd(List diffDates, int posOfDayOfMonth) {
        // The index is size minus posOfDayOfMonth, so 1 picks the last element: with size 5 and
        // pos 1 it reads index 4. A pos of 0, or one greater than the size, throws
        // IndexOutOfBoundsException.
        return diffDates.get(diffDates.size()-posOfDayOfMonth);
    }

    public static StringBuilder newBuilderLong(String alias, long tmp, String alias2) {
        return new StringBuilder().append(alias).append(tmp).append(alias2);
    }

    public static String concatCharString(char fragmentType, String fragmentTypeLabel) {
      // With a String operand, + concatenates instead of adding numbers, so ('#', "id") gives
      // "#id".
      return fragmentType + fragmentTypeLabel;
    }

    public static StringBuilder newBuilderPair(String a, String b) {
      return new StringBuilder().append(a).append(b);
    }

    public static String buildCapacityString(int i, String throwableMessage, int length) {
        // i is only the starting capacity, so (16, "bad size ", 3) gives "bad size 3".
        return new StringBuilder(i).append(throwableMessage).append(length).toString();
    }

    public static int lengthPlus(String value, int length) {
        // String.valueOf turns null into "null", so ("abc", 2) gives 5 and (null, 2) gives 6.
        return String.valueOf(value).length() + length;
    }

    public static String buildFiveCapacity(int capacity, String prefix, int a, String b, int second) {
        // capacity does not limit the length; for example (8, "p", 1, "-", 2) gives "p1-2".
        return new StringBuilder(capacity).append(prefix).append(a).append(b).append(second).toString();
    }

    public static StringBuilder buildTripleBuilder(String content, String junitText, String messageId) {
      return new StringBuilder().append(content).append(junitText).append(messageId);
    }

    public static String buildCapacityPair(int length, String a, String b) {
      return new StringBuilder(length).append(a).append(b).toString();
    }

    public static StringBuilder newBuilderFiveStrings(String a, String b, String c, String d, String e) {
      return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    public static String buildCapacityTriple(int length, String a, String b, String c) {
      return new StringBuilder(length).append(a).append(b).append(c).toString();
    }

    public static StringBuilder newBuilderWithObject(String alias, TemporalAccessor calculationCorrectPlaceOrderDto, String alias2) {
        return new StringBuilder().append(alias).append(calculationCorrectPlaceOrderDto).append(alias2);
    }

    public static StringBuilder putTwoAndNewBuilder(OpenSSLProvider constants, String a, String value, String key2, String value2) {
        // The two puts run in order, so if a equals key2 only value2 stays; the builder returned
        // is empty.
        constants.put(a,value);
        constants.put(key2,value2);
        return new StringBuilder();
    }

    public static String getResponseCode(BaseCloseCurrentWorkSessionEnvelopeResponseDto data) {
        // Each getter in the chain must return non-null, because a null body, response or data
        // throws NullPointerException.
        return data.getBody().getResponse().getData().getCode();
    }

    public static ArrayList logAndNewList(LogManager logManager, LogType priority, String message, Object[] objects) {
        // The log call runs first, then a new empty raw ArrayList is returned.
        logManager.log(priority, message, objects);
        return new ArrayList();
    }

    public static String getResponseMessage(BaseCloseCurrentWorkSessionEnvelopeResponseDto data) {
        // Reads the message through the same chain as getResponseCode, with the same
        // NullPointerException on any null link.
        return data.getBody().getResponse().getData().getMessage();
    }

    public static HashMap buildMap(String result, String successResultCode, String ok, String name) {
        // If result equals ok, the second put overwrites the first and the map ends with one entry
        // whose value is name.
        HashMap<Object,Object> response=new HashMap<>();
        response.put(result,successResultCode);
        response.put(ok,name);
        return response;
    }

    public static String appendClassNameAndString(Class item, StringBuilder builder, String str) {
        builder.append(item.getName());
        builder.append(str);
        return builder.toString();
    }

    public static HashSet putAndNewSet(HashMap hashMap, String key, TableInfo.Column dto, int a) {
        hashMap.put(key, dto);
        // put replaces any value already under key; a is the new set's starting capacity, and a
        // negative value throws IllegalArgumentException.
        return new HashSet(a);
    }

    public static int divideWithOffset(int value, int subtrahend, int divisor, int addend) {
        // Integer division truncates toward zero, so (10, 3, 2, 1) gives 4 and (0, 7, 2, 1) gives
        // -2; a divisor of 0 throws ArithmeticException.
        return (value-subtrahend)/divisor+addend;
    }

    public static SchemaComponent resolveSchemaComponent(Class clazz, String path, String resName) {
        // The type system is loaded through clazz's class loader under path, and the named handle
        // is then resolved in it.
        return XmlBeans.typeSystemForClassLoader(clazz.getClassLoader(), path).resolveHandle(resName);
    }

    public static String appendSimpleNames(Class a, StringBuilder builder, String b, String c) {
        // The simple name is written twice around b, so String.class with "<" and ">" appends
        // "String<String>".
        builder.append(a.getSimpleName());
        builder.append(b);
        builder.append(a.getSimpleName());
        builder.append(c);
        return builder.toString();
    }

    public static void setFormattedAmount(double i, TextView amount) {
        // The text shown comes from AppHelpers.formatAmount for i.
        amount.setText(AppHelpers.formatAmount(i));
    }

    public static String concatWithChar(String property, char file, String tifToDoDTO) {
      return property+file+tifToDoDTO;
    }

    public static void logWarnBuilder(int length, String value, String message2, String tag) {
        // length only sizes the builder at the start; the warning holds value followed by
        // message2.
        android.util.Log.w(tag, new StringBuilder(length).append(value).append(message2).toString());
    }

    public static String concatInt(String prefix, int number) {
      // For example ("id", 7) gives "id7".
      return prefix+number;
    }

    /**
     * Order is: set response's subtitle, add date to request, then return a new empty ReportBuilder.
     */
    public static ReportBuilder requestAndRegister(ReportBuilder response, String sessionID, Object[] sessionColors, ReceiptBuilder request, ReportBuilder date) {
        response.setSubtitle(sessionID, sessionColors);
        request.addLine(date);
        return new ReportBuilder();
    }

    public static String concatIntString(String output, int length, String rep) {
      return output+length+rep;
    }

    public static void logWarnFour(int length, String a, String b, String c, String tag) {
        // length is only a starting capacity, and the warning text is a, b and c joined in order.
        android.util.Log.w(tag, new StringBuilder(length).append(a).append(b).append(c).toString());
    }

    public static String concatIntPair(String objectName, int index, String variable, int index3) {
      return objectName+index+variable+index3;
    }

    public static void appendShortHex(int ch, StringBuffer stringBuffer, char c, String text) {
        // The hex text from HexDump.shortToHex for ch comes first, then c and text.
        stringBuffer.append(HexDump.shortToHex(ch));
        stringBuffer.append(c);
        stringBuffer.append(text);
    }

    public static String concatMixedFive(String parentId, int type, String i, int count, String namespace) {
      return parentId+type+i+count+namespace;
    }

    public static void appendShortHexStrings(int ch, StringBuffer stringBuffer, String text, String str2) {
        stringBuffer.append(HexDump.shortToHex(ch));
        stringBuffer.append(text);
        stringBuffer.append(str2);
    }

    public static String concatLong(String parent_id, long type) {
        // The long is appended in decimal, so ("p", 42L) gives "p42".
        return parent_id + type;
    }

    public static String concatUri(String prefix, Uri uri) {
      return prefix+uri;
    }

    public static void bindNulls(SupportSQLiteStatement stmt, int i, int i2, int i3, int i4) {
        // SQLite parameter indexes start at 1, and each of the four positions is bound to SQL NULL
        // in the order given.
        stmt.bindNull(i);
        stmt.bindNull(i2);
        stmt.bindNull(i3);
        stmt.bindNull(i4);
    }

    public static String concatFragment(String a, Fragment fragment, String b) {
      return a+fragment+b;
    }

    public static void addCashAndCount(OperationViewDto op, double value, int i) {
        // Reads and rewrites both totals, so cash 10.5 and count 2 with (4.5, 1) become 15.0 and
        // 3.
        op.setCash(op.getCash() + value);
        op.setCountCash(op.getCountCash()+i);
    }

    public static String concatTwoObjects(String x1, TableInfo t1, String y1, TableInfo t2) {
      return x1+t1+y1+t2;
    }

    public static void setAmountText(OperationViewDto elem, TextView value) {
        // The amount is read from elem and formatted through AppHelpers.formatAmount before it is
        // shown.
        value.setText(AppHelpers.formatAmount(elem.getAmount()));
    }

    public static int scaleDivideOffset(int i1, int offset, int scale, int timeDiff) {
      // Evaluated left to right, so the product comes before the division: (7, 3, 2, 1) gives
      // 21/2+1 = 11. The product can overflow int, and a scale of 0 throws ArithmeticException.
      return i1*offset/scale+timeDiff;
    }

    public static String concatClass(String str, Class argument) {
        // A Class's toString puts "class " or "interface " before the name, so "x" with
        // String.class gives "xclass java.lang.String".
        return str+argument;
    }

    public static String concatObject(String str, Object o) {
        // A null o is written as "null".
        return str+o;
    }
}
