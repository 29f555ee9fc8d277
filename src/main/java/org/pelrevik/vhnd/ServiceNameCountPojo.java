package org.pelrevik.vhnd;

/**
 * A service name with the number of beneficiaries due for it, as shown by ServiceListAdapter.
 */
public class ServiceNameCountPojo {

    private String serviceName;
    private String count;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
