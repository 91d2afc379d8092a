package app.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import ih.t_2;
import ih.y_2;

import uh.e;
import uh.h_2;

import xh.f_2;

public final class ProtoRequestBodyConverter<T extends Message<T, ?>>  implements f_2 {
  public static final t_2 MEDIA_TYPE = t_2.a_2.a("application/x-protobuf");
  public final ProtoAdapter<T> adapter;

  public ProtoRequestBodyConverter(ProtoAdapter<T> adapter) {
    this.adapter = adapter;
  }

  @Override
  public Object convert(Object value) {
    // The whole message is encoded into memory, then sent tagged with the protobuf media type.
    e buffer = new e();
    // The cast is unchecked under erasure, so a wrong type is not caught here.
    adapter.encode(buffer, (T) value);

    h_2 content = buffer.Q();
    return new y_2(MEDIA_TYPE, content);
  }
}
