// Stand-in for stetho_realm: gives Stetho's default inspector modules; the stand-in Realm keeps no files, so no Realm pane.
package com.uphyca.stetho_realm;

import android.content.Context;

import com.facebook.stetho.InspectorModulesProvider;
import com.facebook.stetho.Stetho;
import com.facebook.stetho.inspector.protocol.ChromeDevtoolsDomain;

public class RealmInspectorModulesProvider implements InspectorModulesProvider {
    private final Context context;

    private RealmInspectorModulesProvider(Context context) {
        this.context = context;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    @Override
    public Iterable<ChromeDevtoolsDomain> get() {
        return new Stetho.DefaultInspectorModulesBuilder(context).finish();
    }

    /** The table options shape a Realm pane, which this stand-in lacks. */
    public static class Builder {
        private final Context context;

        private Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder withMetaTables() {
            return this;
        }

        public Builder withLimit(long limit) {
            return this;
        }

        public RealmInspectorModulesProvider build() {
            return new RealmInspectorModulesProvider(context);
        }
    }
}
