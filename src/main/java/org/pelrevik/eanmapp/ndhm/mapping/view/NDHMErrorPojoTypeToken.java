/*
 * Supplies Gson with the full NDHMErrorPojo type, which TypeToken captures from this subclass's
 * generic superclass, for parsing error bodies.
 */
package org.pelrevik.eanmapp.ndhm.mapping.view;

import com.google.gson.reflect.TypeToken;

import org.pelrevik.eanmapp.ndhm.pojo.NDHMErrorPojo;

class NDHMErrorPojoTypeToken extends TypeToken<NDHMErrorPojo> {
  final LinkNewBenificiaryFromHealthIdActivityCallback callback;

  NDHMErrorPojoTypeToken(LinkNewBenificiaryFromHealthIdActivityCallback callback) {
    this.callback = callback;
  }
}
