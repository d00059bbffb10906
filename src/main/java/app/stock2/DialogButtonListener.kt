/*
 * Click handler for CurrencyListFragment buttons: actionId 0 dismisses the fragment, and any other
 * value calls populateList.
 */
package app.stock2

import android.view.View

class DialogButtonListener(val fragment: CurrencyListFragment, val actionId: Int) : View.OnClickListener{

    override fun onClick(view: View?) {
      when(actionId){
          0-> {
              fragment.dismiss()
          }
          else-> {
              fragment.populateList()
          }
      }
    }
}
