/*
 * Reflective comparator that reads a named property through its public getter on each object,
 * strips ¥ signs and colons, and compares the results as numbers. The flag sets the primary order,
 * and an optional second property breaks ties. sortZjShowIndex applies it to certificate lists by
 * their index property.
 */
package cn.fenritor.android.commonly.utils;

import cn.fenritor.android.commonly.entity.commonentity.CertNumberInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ComparatorUtils implements Comparator{
    private String columnName;
    private String alternative;
    private int flag = 1;
    public ComparatorUtils(int flag,String columnName,String alternative){
        this.flag = flag;
        this.columnName = columnName;
        this.alternative = alternative;
    }
    @Override
    public int compare(Object o1, Object o2) {
        int flag = 0;
        double field1 = 0;
        double field2 = 0;
        double field11 = 0;
        double field22 = 0;
        try {
            // getDeclaredField only checks that the field exists on the object's own class. A
            // missing field or an unparseable value (NumberFormatException is an
            // IllegalArgumentException) leaves both numbers at 0, so such pairs compare as tied.
            Field field_a = o1.getClass().getDeclaredField(columnName);
            Field field_b = o2.getClass().getDeclaredField(columnName);
            String field1ac = get_element_value(o1, field_a);
            String field2ac = get_element_value(o2, field_b);
            // For example, ¥1280 becomes 1280 and 14:05 becomes 1405.
            field1 = Double.parseDouble(field1ac.replaceAll("¥", "").replaceAll(":",""));
            field2 = Double.parseDouble(field2ac.replaceAll("¥", "").replaceAll(":",""));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        if(field1>field2){
            //flag = 1为升序
            flag = (this.flag==1)?1:-1;
        }else if(field1 == field2){
            if(StringUtils.isNotBlank(alternative)){
                try {
                    Field field_aa = o1.getClass().getDeclaredField(alternative);
                    Field field_bb = o2.getClass().getDeclaredField(alternative);
                    String field1a = get_element_value(o1, field_aa);
                    String field2a = get_element_value(o2, field_bb);
                    field11 = Double.parseDouble(field1a.replaceAll("¥", "").replaceAll(":",""));
                    field22 = Double.parseDouble(field2a.replaceAll("¥", "").replaceAll(":",""));
                }catch (Exception E){
                    E.printStackTrace();
                }
            }
            // The tie-break always ascends, whatever the flag; with no alternative, or if it fails
            // to parse, both values stay 0 and the result is 0.
            flag =  field11 > field22 ? 1 : (field11 == field22 ? 0 : -1);
        }else {
            flag = (this.flag==1)?-1:1;
        }
        return flag;
    }
    /*
 * 利用java 反射 获取属性名称对应的Getter方法
 */
    private static String getMethodName(String fildeName) throws Exception
    {
        byte[] items = fildeName.getBytes();
        // Uppercases the first letter by shifting it from the a–z range to A–Z, so index becomes
        // Index, leaving the rest of the name unchanged.
        items[0] = (byte) ((char) items[0] - 'a' + 'A');
        return new String(items);
    }
    /*利用反射获取对象中属性所对应的getter方法  并调用该方法，获取值*/
    private String get_element_value(Object target, Field field)
    {
        // Any reflection failure, such as a missing public getter, yields the empty string, which
        // then fails to parse; a null getter result becomes the text null.
        String result = "";
        try
        {
            Method m = target.getClass().getMethod("get" + getMethodName(field.getName()));
            Object obj = m.invoke(target);
            if (obj instanceof String)
            {
                result = (String) obj;
            }
            else
            {
                result = String.valueOf(obj);
            }
        }
        catch (Exception e)
        {
        }
        return result;
    }
    public static void sortZjShowIndex(List<CertNumberInfo> data,int i){
        // A flag of 1 sorts ascending by getIndex, any other value descending; null or empty lists
        // are left as they are.
        ComparatorUtils comparatorUtils = new ComparatorUtils(i,"index","");
        if(data!=null&&data.size()>0){
            Collections.sort(data,comparatorUtils);
        }
    }

}
