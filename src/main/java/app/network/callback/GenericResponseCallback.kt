/*
 * Handles plain command results by casting the model to GenericResponse on both the success and
 * error paths, and does nothing further with it.
 */
package app.network.callback

import au.com.pelrilix.laframework.command.GenericCommandPlainCallback
import au.com.pelrilix.laframework.model.BaseViewModel
import au.gov.pelvedex.velrenix.network.pushnotification.GenericResponse

class GenericResponseCallback(val type: Int) : GenericCommandPlainCallback<BaseViewModel>(){
    override fun onSuccess(model: BaseViewModel) {
        model as GenericResponse
    }

    override fun onError(model: BaseViewModel?, message: String, code: Int) {
        // The model is nullable here, so a null model fails this cast to the non-null type.
        model as GenericResponse
    }

}
