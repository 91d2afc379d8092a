/*
 * Lets Retrofit convert Wire protobuf messages in both directions. For a class type that extends
 * Message, each method looks up that class's ProtoAdapter and wraps it in a request or response
 * converter.
 */
package app.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class ProtoConverterFactory extends Converter.Factory {
        @Override
        public final Converter requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            // Returning null makes Retrofit ask its next converter factory. Both non-Message
            // classes and generic types such as List<Foo> fall through this way.
            if (!(type instanceof Class) || !Message.class.isAssignableFrom((Class<?>) type)) {
                return null;
            }

            ProtoAdapter descriptor = ProtoAdapter.get((Class) type);
            return new ProtoRequestBodyConverter(descriptor);
        }

        @Override
        public final Converter<ResponseBody, ?> responseBodyConverter(
            Type type, Annotation[] annotations, Retrofit retrofit) {
          // This is the same Message check as requestBodyConverter(), applied to the ResponseBody direction.
          if (!(type instanceof Class) || !Message.class.isAssignableFrom((Class<?>) type)) {
            return null;
          }
          ProtoAdapter adapter = ProtoAdapter.get((Class) type);
          return new ProtoResponseBodyConverter<>(adapter);
        }
}
