/*
 * Turns a JSON byte stream into nested LinkedHashMap and ArrayList values, with JSON strings,
 * booleans, numbers and nulls as leaves. Companion.parse is the entry point: it wraps the stream
 * in a JsonReader, hands it to readMap and turns a null result or any exception into an empty map.
 * readMap walks the tokens in one loop instead of recursing. It keeps a stack of pending names and
 * a stack of open containers, and it attaches each finished object or array to its parent when the
 * closing token arrives.
 */
package com.lorvono.landroids.acts.support;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public final class JsonMapParser {
    /**
     * Holds parse so that callers reach it through a single shared instance rather than by
     * building a parser themselves.
     */
    public static final Companion companion = new Companion(null);
    public static final String ROOT_KEY = Strings.decode("");

    public static final class Companion {
        public Companion(ConstructorMarker marker) {
        }

        public final Map<String, Object> parse(InputStream inputStream) {
            Intrinsics.checkNotNullParameter(inputStream, Strings.decode(""));
            // The parser has no fields and readMap keeps all its state in locals, so a new
            // instance per call shares nothing with other calls.
            JsonMapParser jsonMapParser = new JsonMapParser();
            long currentTimeMillis = System.currentTimeMillis();
            try {
                Map<String, Object> readMap = jsonMapParser.readMap(new JsonReader(new InputStreamReader(inputStream, Strings.decode(""))));
                // readMap returns null when the document's top value is JSON null, for example the
                // input `null`, and that case is also turned into an empty map.
                if (readMap == null) {
                    readMap = new LinkedHashMap<>();
                }
                return readMap;
            } catch (Exception e) {
                e.printStackTrace();
                DebugChecker appFlags = DebugChecker.INSTANCE;
                Intrinsics.stringPlus(Strings.decode(""), e);
                if (appFlags == null) {
                    throw null;
                }
            } finally {
                // Runs on both the success path and the failure path and measures the milliseconds
                // elapsed since the start of the call.
                DebugChecker appFlags = DebugChecker.INSTANCE;
                Intrinsics.stringPlus(Strings.decode(""), System.currentTimeMillis() - currentTimeMillis);
                if (appFlags == null) {
                    throw null;
                }
            }
            // a document that failed to parse yields an empty map
            return new LinkedHashMap<>();
        }
    }

    public final Map<String, Object> readMap(JsonReader jsonReader) {
        try {
            // names waiting for their values; the first one holds the whole document
            Stack stack = new Stack();
            stack.push(Strings.decode(""));
            // open objects and arrays, innermost on top
            Stack stack2 = new Stack();
            // The root map sits at the bottom of the container stack, and the document's top value
            // is stored in it under the first pushed name so that END_DOCUMENT can find it.
            Map linkedHashMap = new LinkedHashMap();
            readObject:
            while (true) {
                // Each entry into the labelled loop pushes the newly opened map (the root map on
                // the first pass) and clears arrayList, so only one of the two current-container
                // variables is non-null.
                stack2.push(linkedHashMap);
                List arrayList = null;
                while (true) {
                    // peek only chooses the branch, and each case consumes its own token; skipping
                    // that would make peek return the same token forever.
                    JsonToken peek = jsonReader.peek();
                    Object nextString;
                    if (peek == null) {
                        throw new RuntimeException(Intrinsics.stringPlus(Strings.decode(""), peek));
                    }
                    switch (peek) {
                        case NAME:
                            // A name stays on the stack until the value after it is stored: a
                            // scalar pops it at once, and a nested object or array pops it only
                            // when it closes.
                            stack.push(jsonReader.nextName());
                            continue;
                        case STRING:
                            // Inside a map, a scalar is put under the latest name; inside a list,
                            // the break leads to the add at the bottom of the loop.
                            if (linkedHashMap != null) {
                                linkedHashMap.put(stack.pop(), jsonReader.nextString());
                                continue;
                            }
                            Intrinsics.checkNotNull(arrayList);
                            nextString = jsonReader.nextString();
                            break;
                        case BOOLEAN:
                            if (linkedHashMap != null) {
                                linkedHashMap.put(stack.pop(), Boolean.valueOf(jsonReader.nextBoolean()));
                                continue;
                            }
                            Intrinsics.checkNotNull(arrayList);
                            nextString = Boolean.valueOf(jsonReader.nextBoolean());
                            break;
                        case NUMBER: {
                            // Tries int first and then double, so "42" becomes Integer 42, "3.5"
                            // becomes Double 3.5, and "9999999999", which is too large for int,
                            // becomes Double 9.999999999E9.
                            String nextString2 = jsonReader.nextString();
                            nextString = nextString2;
                            try {
                                Intrinsics.checkNotNullExpressionValue(nextString, Strings.decode(""));
                                nextString = Integer.parseInt(nextString2);
                            } catch (NumberFormatException e) {
                                try {
                                    Intrinsics.checkNotNullExpressionValue(nextString, Strings.decode(""));
                                    nextString = Double.parseDouble(nextString2);
                                } catch (NumberFormatException e2) {
                                    // A number that neither parser accepts is stored as null.
                                    nextString = null;
                                }
                            }
                            if (linkedHashMap != null) {
                                linkedHashMap.put(stack.pop(), nextString);
                                continue;
                            }
                            Intrinsics.checkNotNull(arrayList);
                            break;
                        }
                        case BEGIN_OBJECT:
                            jsonReader.beginObject();
                            // The new map is not yet linked to its parent; that happens only at
                            // its END_OBJECT, after continuing the outer loop has pushed it.
                            linkedHashMap = new LinkedHashMap();
                            continue readObject;
                        case END_OBJECT: {
                            // Pops the finished container and makes the one beneath it current.
                            // For {"a":{"b":1}}, closing the inner map leaves the outer map on
                            // top, so the inner map is put there under the pending name "a".
                            Object finished = stack2.pop();
                            Object peek2 = stack2.peek();
                            if (peek2 instanceof Map) {
                                linkedHashMap = (Map) peek2;
                                Intrinsics.checkNotNull(linkedHashMap);
                                linkedHashMap.put(stack.pop(), finished);
                                arrayList = null;
                            } else {
                                arrayList = (List) peek2;
                                Intrinsics.checkNotNull(arrayList);
                                arrayList.add(finished);
                                linkedHashMap = null;
                            }
                            jsonReader.endObject();
                            continue;
                        }
                        case BEGIN_ARRAY:
                            jsonReader.beginArray();
                            // Arrays are pushed here directly, not through the labelled loop,
                            // because nothing else needs resetting when a list opens.
                            arrayList = new ArrayList();
                            stack2.push(arrayList);
                            linkedHashMap = null;
                            continue;
                        case END_ARRAY: {
                            // Works like END_OBJECT: the finished list goes into a parent map
                            // under the pending name, or is appended to a parent list.
                            Object finished = stack2.pop();
                            Object peek3 = stack2.peek();
                            if (peek3 instanceof Map) {
                                linkedHashMap = (Map) peek3;
                                Intrinsics.checkNotNull(linkedHashMap);
                                linkedHashMap.put(stack.pop(), finished);
                                arrayList = null;
                            } else {
                                arrayList = (List) peek3;
                                Intrinsics.checkNotNull(arrayList);
                                arrayList.add(finished);
                                linkedHashMap = null;
                            }
                            jsonReader.endArray();
                            continue;
                        }
                        case NULL:
                            // A JSON null is kept as an explicit map entry or list element, so the
                            // key still appears in the result.
                            if (linkedHashMap != null) {
                                linkedHashMap.put(stack.pop(), null);
                            } else {
                                Intrinsics.checkNotNull(arrayList);
                                arrayList.add(null);
                            }
                            jsonReader.nextNull();
                            continue;
                        case END_DOCUMENT: {
                            // The cast of the root's value assumes the top level was an object; a
                            // top-level array here throws ClassCastException, which parse turns
                            // into an empty map.
                            Map map = (Map) stack2.get(0);
                            Intrinsics.checkNotNull(map);
                            return (Map) map.get(Strings.decode(""));
                        }
                        default:
                            throw new RuntimeException(Intrinsics.stringPlus(Strings.decode(""), peek));
                    }
                    arrayList.add(nextString);
                }
            }
        } catch (Throwable throwable) {
            // Passes checked IOExceptions from the reader up unchanged, so parse's catch sees the
            // original exception.
            throw rethrowUnchecked(throwable);
        }
    }

    // lets checked exceptions from the reader pass without a throws clause
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
