/*
 * Converts a list of strings to a single database string and back, joining items with a five-bar
 * separator and splitting on it. The Object overloads cast and forward to the typed ones, and null
 * passes through as null both ways. A separator follows every item, including the last: [a, b] is
 * stored as a|||||b||||| and, because split drops trailing empty pieces, reads back as [a, b].
 */
package com.evronia.download.allvideodownloader.entity.greendao;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class StringConverter {

    public Object convertToEntityProperty(Object databaseValue) {
        return convertToEntityProperty((String) databaseValue);
    }

    public List<String> convertToEntityProperty(String databaseValue) {

        if (databaseValue == null) {
            return null;
        }

        // Each bar is escaped because | is alternation in a regex. An item that itself contains
        // five bars is split into two items. An empty stored string reads back as a one-item list
        // holding an empty string.
        String[] arr = databaseValue.split("\\|\\|\\|\\|\\|");
        // Arrays.asList returns a fixed-size list backed by the split array, so add or remove on
        // the result throws UnsupportedOperationException.
        List<String> list = Arrays.asList(arr);
        return list;
    }

    public Object convertToDatabaseValue(Object entityProperty) {
        return convertToDatabaseValue((List) entityProperty);
    }

    public String convertToDatabaseValue(List<String> entityProperty) {

        if (entityProperty == null) {
            return null;
        }

        // An empty list produces an empty string.
        StringBuilder buffer = new StringBuilder();
        Iterator<String> it = entityProperty.iterator();
        while (it.hasNext()) {
            buffer.append(it.next()).append("|||||");
        }
        return buffer.toString();
    }
}
