// Stand-in for LitePal (org.litepal), written from this app's calls.
package org.litepal.crud;

import java.util.List;

/** A query built by DataSupport.where; conditions[0] is the where clause, the rest its values. */
public class ClusterQuery {
    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.find(modelClass, conditions);
    }
}
