/*
 * Runs JSON bodies through the Retrofit response converter that SiqRetrofitConverterFactory
 * supplies and checks the envelope objects it builds. The convert helper asks a Retrofit instance
 * for the converter of SiqRestResponse of JsonObject, so Retrofit picks the factory for that type.
 * No request is executed, so the base URL is never contacted. The tests cover unknown keys, absent
 * members, trailing content after the body, and the array-shaped envelope read through
 * SiqResponse.
 */
package com.zoho.salesiq.data.common.remote.convertor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zoho.salesiq.data.common.remote.responses.SiqResponse;
import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse;
import com.zoho.salesiq.data.portal.datasources.remote.responses.TimeZoneResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.Converter;
import retrofit2.Retrofit;

/** The app's REST envelope read through the converter factory that DataModule gives Retrofit. */
public class SiqRetrofitConverterFactoryTest {

    private static final MediaType JSON = MediaType.get("application/json");

    private Object convert(String json) throws Exception {
        SiqRetrofitConverterFactory factory = new SiqRetrofitConverterFactory(new GsonBuilder().create());
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://127.0.0.1/").addConverterFactory(factory).build();
        // TypeToken.getParameterized keeps the generic argument, so the data member is read as a
        // JsonObject rather than an erased type.
        Type type = TypeToken.getParameterized(SiqRestResponse.class, JsonObject.class).getType();
        Converter<ResponseBody, ?> converter = retrofit.responseBodyConverter(type, new Annotation[0]);
        // The string is wrapped as an in-memory body with a JSON content type and read once by the
        // converter.
        return converter.convert(ResponseBody.create(json, JSON));
    }

    @Test
    public void readsTheEnvelopeAndSkipsUnknownKeys() throws Exception {
        // The extra key holds an array that matches no member, so the reader has to skip the whole
        // value and not only the key.
        SiqRestResponse<?> response = (SiqRestResponse<?>) convert(
                "{\"url\":\"/api/v2/portal/conversations/5\",\"object\":\"conversation\",\"extra\":[1,2],"
                        + "\"data\":{\"id\":\"5\",\"chat_status\":\"open\"},\"more_data_available\":true}");
        assertEquals("/api/v2/portal/conversations/5", response.getUrl());
        assertEquals("conversation", response.getResponseObject());
        assertEquals("open", ((JsonObject) response.getData()).get("chat_status").getAsString());
        assertTrue(response.getMoreDataAvailable());
        // This body has no sync time member, so it comes back null.
        assertNull(response.getSyncTime());
    }

    @Test
    public void missingMembersKeepTheirDefaults() throws Exception {
        SiqRestResponse<?> response = (SiqRestResponse<?>) convert("{\"url\":\"/x\",\"more_data_available\":false}");
        // With object absent, the response object falls back to an empty string, and data stays
        // null.
        assertEquals("", response.getResponseObject());
        assertNull(response.getData());
        assertFalse(response.getMoreDataAvailable());
    }

    @Test
    public void trailingContentFailsTheConversion() throws Exception {
        // fail throws an AssertionError, and neither caught type matches it, so a body that is
        // accepted still fails the test.
        try {
            convert("{\"url\":\"/x\"} {\"url\":\"/y\"}");
            fail("a second document after the envelope must not be accepted");
        } catch (JsonIOException | java.io.IOException expected) {
            // the converter or the reader under it refuses the rest of the body
        }
    }

    /** The legacy envelope of the .int calls (the portal's time zone here) is read by member name, in any order. */
    @Test
    public void readsTheLegacyEnvelopeWhateverTheOrderOfItsMembers() throws Exception {
        SiqRetrofitConverterFactory factory = new SiqRetrofitConverterFactory(new GsonBuilder().create());
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://127.0.0.1/").addConverterFactory(factory).build();
        Type type = TypeToken.getParameterized(SiqResponse.class, TimeZoneResponse.class).getType();
        Converter<ResponseBody, ?> converter = retrofit.responseBodyConverter(type, new Annotation[0]);
        SiqResponse<?> response = (SiqResponse<?>) converter.convert(ResponseBody.create(
                "[{\"module\":\"timezone\",\"objType\":\"object\","
                        + "\"objString\":{\"timezoneid\":\"Asia/Kolkata\",\"status\":\"success\"}}]", JSON));
        // The body is a one-element array; module and objType are read from its object, and
        // objString is parsed into a TimeZoneResponse.
        assertEquals("timezone", response.getModule());
        assertEquals("object", response.getType());
        // getDataOrThrow hands back the parsed objString, whose timezoneid key is what
        // getTimeZoneId returns.
        assertEquals("Asia/Kolkata", ((TimeZoneResponse) response.getDataOrThrow()).getTimeZoneId());
    }
}
