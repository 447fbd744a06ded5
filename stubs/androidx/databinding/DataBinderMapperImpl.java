// Stand-in for the app-level androidx.databinding.DataBinderMapperImpl that the data-binding
// compiler generates (with the runtime, not served here); not the library.
package androidx.databinding;

/**
 * The mapper that {@link DataBindingUtil} asks: it hands on to the app module's mapper
 * (tw.com.dordalor.app.books_ebook_android.DataBinderMapperImpl) and through it to the mappers that
 * one depends on. The app's mapper is found by name, so this runtime builds before the app's code.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("tw.com.dordalor.app.books_ebook_android.DataBinderMapperImpl");
    }
}
