/*
 * Builds a new Jackson ObjectMapper on every get() call, registering one module with custom
 * deserializers for boolean, Boolean and threeten ZonedDateTime plus two custom serializers, then
 * setting lenient read and write options.
 */
package com.lorlerex.torbevia.di.modules;


import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.module.SimpleModule;


import org.threeten.bp.ZonedDateTime;
import dagger.internal.Factory;

public final class JsonMapperProvider implements Factory {
    public final Object dependencies;
    public JsonMapperProvider(final Object dependencies) {
        this.dependencies = dependencies;
    }
    @Override
    public final Object get() {
        ObjectMapper mapper = new ObjectMapper();
        SimpleModule module = new SimpleModule();
        module.addDeserializer(boolean.class, new YesNoBooleanDeserializer());
        module.addDeserializer(boolean.class, new YesNoBooleanDeserializer());
        module.addDeserializer(Boolean.class, new YesNoBooleanDeserializer());

        module.addDeserializer(
                ZonedDateTime.class,
                new ZonedDateTimeDeserializer());

        module.addDeserializer(
                ZonedDateTime.class,
                new ZonedDateTimeDeserializer());

        module.addSerializer(new ZonedDateTimeSerializer());
        module.addSerializer(new YesNoBooleanSerializer());

        mapper.registerModule(module);

        // Unknown JSON properties are skipped instead of failing the whole read.
        mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        // With field auto-detection off, plain fields are not bound on their own; accessors or
        // annotated members still are.
        mapper.disable(MapperFeature.AUTO_DETECT_FIELDS);
        // A bean with no serializable properties is written as an empty object instead of
        // throwing.
        mapper.disable(SerializationFeature.FAIL_ON_EMPTY_BEANS);
        // Properties whose value is null are left out of the output.
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        // Numbers are written as JSON strings, so 5 becomes "5".
        mapper.configure(
                JsonGenerator.Feature.WRITE_NUMBERS_AS_STRINGS, true);

        return mapper;
    }
}
