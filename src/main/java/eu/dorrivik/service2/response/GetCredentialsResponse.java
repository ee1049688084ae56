/*
 * Holds the list of credential types from a credentials lookup, on top of the AppRestResult
 * fields.
 */
package eu.dorrivik.service2.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetCredentialsResponse extends AppRestResult {

    /**
     * The fully qualified name selects the model CredentialType. The bare name would resolve to
     * the CredentialType in this package.
     */
    @SerializedName("CredentialTypes")
    public List<eu.dorrivik.service2.model.CredentialType> mCredentialTypes = new ArrayList<>();

    public GetCredentialsResponse() {
    }

    public List<eu.dorrivik.service2.model.CredentialType> getCredentialTypes() {
        return mCredentialTypes;
    }

    public void setCredentialTypes(List<eu.dorrivik.service2.model.CredentialType> CredentialTypes) {
        this.mCredentialTypes = CredentialTypes;
    }
}
