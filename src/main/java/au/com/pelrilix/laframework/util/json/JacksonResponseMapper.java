/*
 * Wraps one shared, lazily built Jackson ObjectMapper behind a singleton and exposes helpers that
 * parse JSON into objects, lists, deques or trees and serialize objects back to strings.
 * getInstance builds the mapper on first use, and every helper reads that same field. The mapper
 * registers the Kotlin module, ignores unknown JSON properties, and deserializes every String
 * value so that JSON null becomes an empty string. Helpers catch failures, log them, and return
 * null or "" instead of throwing.
 */
package au.com.pelrilix.laframework.util.json;

import android.text.TextUtils;
import android.util.Log;

import au.com.pelrilix.laframework.util.system.DebugUtil;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.module.kotlin.KotlinModule;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class JacksonResponseMapper {

    private static final String TAG = "JacksonResponseMapper";

    private static JacksonResponseMapper mInstance;
    private ObjectMapper mapper = null;

    private JacksonResponseMapper() {

    }

    private static ObjectMapper createObjectMapper() {
        final ObjectMapper om = new ObjectMapper();

        Module module = new KotlinModule.Builder().build();
        om.registerModule(module);
        // Disable exception when mapping meets unknown attributes
        om.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        // hack to automatically map null to empty string instead of "null"
        final SimpleModule stringModule = new SimpleModule();
        // Registered for String.class, so it applies to every String the mapper reads, including
        // list elements and map values.
        stringModule.addDeserializer(String.class, new UnnullableStringDeserializer());
        // Attach module to mapper
        om.registerModule(stringModule);
        return om;
    }

    public static JacksonResponseMapper getInstance() {
        if (mInstance == null) {
            mInstance = new JacksonResponseMapper();
            // The mapper is attached before the instance is returned, so later calls on the
            // instance find it set.
            mInstance.mapper = JacksonResponseMapper.createObjectMapper();
        }

        return mInstance;
    }

    /**
     * Calling this also triggers creation of the singleton and its mapper.
     */
    public static ObjectMapper getMapperInstance() {
        return JacksonResponseMapper.getInstance().mapper;
    }

    public <T> Deque<T> mapDequeFromJson(String json, Class<? extends T> classType) {
        try {
            if (!TextUtils.isEmpty(json)) {
                // Returns null when the input is null or "", and also when parsing fails, so
                // callers cannot tell the two cases apart.
                return mapper.readValue(json, mapper.getTypeFactory().constructCollectionType(Deque.class, classType));
            } else {
                return null;
            }
        } catch (Exception e) {
            DebugUtil.BELogE(TAG, e);
            return null;
        }
    }

    public <T> T mapFromJson(String json, Class<? extends T> classType) {
        try {
            if (!TextUtils.isEmpty(json)) {
                return mapper.readValue(json, classType);
            } else {
                return null;
            }
        } catch (Exception e) {
            // This path logs with Log.e directly, so the message appears whatever level DebugUtil
            // is set to.
            Log.e(TAG, "Jackson Error: ", e);
            return null;
        }
    }

    public <T> java.util.List<T> mapListFromJson(String json, Class<? extends T> classType) {
        try {
            if (!TextUtils.isEmpty(json)) {
                // Builds a List<classType> type so that elements are bound to the class rather
                // than to generic maps.
                return mapper.readValue(json, mapper.getTypeFactory().constructCollectionType(java.util.List.class, classType));
            } else {
                return null;
            }
        } catch (Exception e) {
            DebugUtil.BELogE(TAG, e);
            return null;
        }
    }

    public <T> List<T> mapListFromJsonSafe(String json, Class<? extends T> classType) {
        List<T> list = mapListFromJson(json, classType);
        // Never returns null: for example, "" or malformed JSON yields a new empty ArrayList.
        return list == null ? new ArrayList<T>() : list;
    }

    public <T> String mapToJson(T source) {
        try {
            return mapper.writeValueAsString(source);
        } catch (Exception e) {
            DebugUtil.BELogE(TAG, e);
        }
        // Reached only after a serialization failure, which then returns "".
        return "";
    }

    public <T> String mapToJsonWithView(T source, Class<? extends T> view) {
        try {
            // Only properties whose @JsonView matches the view class are written, plus unannotated
            // ones under Jackson's default view inclusion.
            return mapper.writerWithView(view).writeValueAsString(source);
        } catch (Exception e) {
            DebugUtil.BELogE(TAG, e);
        }
        return "";
    }

    public JsonNode mapToTree(String json) {
        try {
            return mapper.readTree(json);
        } catch (IOException e) {
            DebugUtil.BELogE(TAG, e);
        }
        return null;
    }

    /**
     * Turns JSON null into "" through getNullValue. For other tokens it returns getValueAsString,
     * so a scalar such as 5 becomes "5", and a token with no scalar text yields "".
     */
    private static class UnnullableStringDeserializer extends JsonDeserializer<String> {
        @Override
        public String deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
            String value = jp.getValueAsString();
            return value == null ? "" : value;
        }

        @Override
        public String getNullValue(DeserializationContext ctxt) {
            return "";
        }
    }
}
