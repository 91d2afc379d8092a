/*
 * Turns a Retrofit response body into a message by handing its byte stream to the Wire adapter
 * this converter was built with.
 */
package app.protobuf;

import com.squareup.wire.ProtoAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class ProtoResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  public final ProtoAdapter<T> adapter;

  public ProtoResponseBodyConverter(ProtoAdapter<T> adapter) {
    this.adapter = adapter;
  }

  @Override
  public T convert(ResponseBody value) throws IOException {
    // The body is decoded from its stream and closed afterwards.
    try {
      return adapter.decode(value.source());
    } finally {
      // This runs on failure too, so a malformed body still frees the response.
      value.close();
    }
  }
}
