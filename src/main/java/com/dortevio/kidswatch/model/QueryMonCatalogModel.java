/*
 * Request holder. rand gets a new random UUID string for each instance, while modelCode and
 * machine_no start null until set.
 */
package com.dortevio.kidswatch.model;

import java.util.UUID;

public class QueryMonCatalogModel {public QueryMonCatalogModel() {
}

    public String client_key = "YOUR_CLIENT_KEY";
    public String rand=UUID.randomUUID().toString();

    public String modelCode;

    public String machine_no;
}
