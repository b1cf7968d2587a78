/*
 * Captures the generic type List<Organization> so Gson can rebuild the organizations column.
 */
package com.telbero.android.database;

import com.google.gson.reflect.TypeToken;
import com.telbero.android.model.Organization;

import java.util.List;

final class OrganizationListTypeToken extends TypeToken<List<Organization>> {
}
