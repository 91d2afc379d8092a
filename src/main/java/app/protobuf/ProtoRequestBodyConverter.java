/*
 * Turns a Wire message into an OkHttp request body tagged application/x-protobuf, using the given
 * adapter to encode it into an in-memory buffer.
 */
package app.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

import retrofit2.Converter;

public final class ProtoRequestBodyConverter<T extends Message<T, ?>>  implements Converter {
  public static final MediaType MEDIA_TYPE = MediaType.get("application/x-protobuf");
  public final ProtoAdapter<T> adapter;

  public ProtoRequestBodyConverter(ProtoAdapter<T> adapter) {
    this.adapter = adapter;
  }

  @Override
  public Object convert(Object value) throws java.io.IOException {
    // The buffer collects the encoded bytes, and readByteString drains them into an immutable byte
    // string for the body.
    Buffer buffer = new Buffer();
    adapter.encode(buffer, (T) value);

    ByteString content = buffer.readByteString();
    return RequestBody.create(MEDIA_TYPE, content);
  }
}
