/*
 * Type 0 shows a long network_unavailable toast through the fast login fragment, whatever Boolean
 * it receives. Any other code looks up the work status rows registered under the name held in arg
 * and maps them to a List with WorkSpec.WORK_INFO_MAPPER.
 */
package app.fastlogin;

import tw.com.dordalor.app.books_ebook_android.R;
import android.widget.Toast;

import androidx.work.impl.WorkDatabase;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.work.impl.model.WorkSpec;

import java.util.List;

public final class WorkInfoQueryFunction extends Lambda implements Function1 {
    public final int type;
    public final Object arg;

    public WorkInfoQueryFunction(int type, Object arg) {
        super(1);
        this.type = type;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object input) {
        switch (type) {
            case 0:
                Boolean enabled = (Boolean) input;
                Toast.makeText(((FastLoginFragment) arg).requireContext(), R.string.network_unavailable, Toast.LENGTH_LONG).show();
                return Unit.INSTANCE;
            default:
                WorkDatabase workDatabase = (WorkDatabase) input;
                Intrinsics.checkNotNullParameter(workDatabase, "db");
                // arg must be the String work name, and input must be the WorkDatabase; a null
                // input fails at checkNotNullParameter before any query runs.
                Object value = WorkSpec.WORK_INFO_MAPPER.apply(workDatabase.workSpecDao().getWorkStatusPojoForName((String) arg));
                Intrinsics.checkNotNullExpressionValue(value, "WORK_INFO_MAPPER.apply(d\u2026kStatusPojoForName(name))");
                return (List) value;
        }
    }
}
