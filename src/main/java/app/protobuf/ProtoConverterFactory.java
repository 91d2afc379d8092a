package app.protobuf;

import androidx.appcompat.app.x_2;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import ih.d0_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import xh.b0_2;
import xh.f_2;

public final class ProtoConverterFactory extends f_2.a_2 {
        @Override
        public final f_2 a(Type type, Annotation[] annotations) {
            // Only raw Message classes qualify; parameterized types also fall through. Null means
            // this factory declines the type.
            if (!(type instanceof Class) || !Message.class.isAssignableFrom((Class<?>) type)) {
                return null;
            }

            ProtoAdapter descriptor = ProtoAdapter.get((Class) type);
            return new ProtoRequestBodyConverter(descriptor);
        }

        @Override
        public final f_2<d0_2, ?> b(
            Type type, Annotation[] annotations, b0_2 retrofit) {
          // This is the same Message check as a(), applied to the d0_2 direction.
          if (!(type instanceof Class) || !Message.class.isAssignableFrom((Class<?>) type)) {
            return null;
          }
          ProtoAdapter adapter = ProtoAdapter.get((Class) type);
          return new x_2(adapter);
        }
}
