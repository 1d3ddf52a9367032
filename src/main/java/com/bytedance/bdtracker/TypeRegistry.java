package com.bytedance.bdtracker;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TypeRegistry {

  public static final DataWrapper.Factory<?> defaultFactory = new DataWrapper.Factory<Object>() {
    @Override //传入什么返回什么
    @NonNull
    public DataWrapper<Object> build(@NonNull Object data) {
      return new DirectWrapper(data);
    }

    @Override
    @NonNull
    public Class<Object> getDataClass() {
      throw new UnsupportedOperationException("Not implemented");
    }
  };
  //保存 DataWrapper.Factory，按数据类型索引
  @NonNull
  public final Map<Class<?>, DataWrapper.Factory<?>> factories = new HashMap<>();

  public TypeRegistry() { }

  //添加 DataWrapper.Factory
  public synchronized void register(@NonNull DataWrapper.Factory<?> factory) {
    factories.put(factory.getDataClass(), factory);
  }

  /**
   * Returns a new {@link DataWrapper} capable of wrapping an object of type T.
   * If no matching {@link DataWrapper.Factory} is registered, the default factory is used.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public synchronized <T> DataWrapper<T> wrap(@NonNull T data) {
    Preconditions.requireNonNull(data);
      // 根据传入的data 获取对应的 DataWrapper.Factory
    DataWrapper.Factory<T> result = (DataWrapper.Factory<T>) factories.get(data.getClass());
    if (result == null) {
      for (DataWrapper.Factory<?> factory : factories.values()) {
        if (factory.getDataClass().isAssignableFrom(data.getClass())) {
          result = (DataWrapper.Factory<T>) factory;
          break;
        }
      }
    }
    //没有匹配时返回一个DirectWrapper
    return result == null ? ((DataWrapper.Factory<T>) defaultFactory).build(data) : result.build(data);
  }

  @SuppressWarnings("WeakerAccess")
  public static final class DirectWrapper implements DataWrapper<Object> {

    public final Object data;

    public DirectWrapper(@NonNull Object data) {
      this.data = data;
    }

    @Override
    @NonNull
    public Object get() {
      return data;
    }

    @Override
    public void recycle() {
      //don't need to recycle since we went the object as is.
    }
  }
}
